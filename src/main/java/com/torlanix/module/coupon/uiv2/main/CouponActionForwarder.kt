/*
 * Relays each wallet command to the activity's wallet message handler, reading the handler's
 * current value on every event.
 */
package com.torlanix.module.coupon.uiv2.main

import wallet.launcher.CouponActionListener
import wallet.launcher.WalletCommand

class CouponActionForwarder(
    private val activity: CouponMainActivityV2,
): CouponActionListener {
    override fun onEvent(it: WalletCommand) {
        activity.walletMessageHandler.value.handle(it)
    }
}
