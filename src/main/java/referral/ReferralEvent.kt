package referral

/** The member's employee referral link; none by default. */
data class ReferralEvent(val url: String? = null)
