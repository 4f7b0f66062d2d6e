package wallet.launcher

/** The wallet page a coupon redirect names to come back to (`exitPage`). */
enum class ExitPage { Manage, PayOffline }
