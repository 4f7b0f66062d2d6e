package hl

/** The backend's reply with the member's employee referral code. */
class EmployeeReferralCodeRoot(val returnCode: String?, val data: EmployeeReferralCodeData?)
