package wallet.launcher

/** Told each wallet command a coupon page gives. */
interface CouponActionListener {
    fun onEvent(it: WalletCommand)
}
