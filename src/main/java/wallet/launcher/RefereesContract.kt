package wallet.launcher

/** The login for a wallet page asked for from a coupon page (the pending navigation's coupon flag). */
class RefereesContract : RankingsContract(coupon = true)
