package wallet.launcher

/** A wallet page to open once the member is logged in: its URL (host = page) and the launch flags. */
data class PendingNavigation(val url: String?, val launch: Boolean, val coupon: Boolean)
