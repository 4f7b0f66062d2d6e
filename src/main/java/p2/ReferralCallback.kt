package p2

/** Told when the employee referral load is done. */
fun interface ReferralCallback {
    fun onComplete()
}
