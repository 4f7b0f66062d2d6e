/*
 * A display listener for the coupon-exchange dialog whose show and dismiss hooks do nothing.
 */
package app.coupon.listener

import dialogs.CouponExchangeDialog

class NoOpCouponCallback internal constructor() : CouponExchangeDialog.DisplayListener {
    override fun onShow() {}
    override fun onDismiss() {}
}
