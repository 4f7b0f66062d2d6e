package hl

/** An employee's referral code that the member came in with, and when it expires. */
class EmployeeReferralCodeData(val code: String = "", val expireDate: String = "")
