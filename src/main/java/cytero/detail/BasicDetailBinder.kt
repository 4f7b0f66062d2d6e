/*
 * Fills the detail screen for an ordinary coupon by calling the CouponDetailView bind methods in a
 * fixed sequence, then switches the screen to the given view. The collected flag decides whether a
 * verification code view is added and whether the code button or the take button is shown.
 */
package cytero.detail

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import widget.CouponCodeView

class BasicDetailBinder(
    val view: CouponDetailView
) : CouponDetailBinder {

    override fun bindView(view: View?) {
        val ticketView = this.view.couponTicketView
        this.view.showTicketView(ticketView)
        this.view.bindStatus(this.view.isCollected)
        if (this.view.isCollected) {
            val mCoupon = this.view.coupon
            val code = mCoupon.verificationCode
            // A code view is added only for a collected coupon whose hasCode() is true and whose
            // verification code is non-null, appended full width to contentLayout.
            if (mCoupon.hasCode() && code != null) {
                val codeView = CouponCodeView(this.view.context)
                val layoutParam = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                codeView.setCode(code)
                this.view.contentLayout.addView(codeView, layoutParam)
            }
        }
        this.view.isDirectGift = false
        this.view.bindTitle()
        this.view.bindPeriod()
        this.view.bindDiscount()
        this.view.bindUseRange(this.view.isCollected)
        this.view.bindStores()
        this.view.bindRules()
        this.view.bindDescription()
        this.view.bindFooter()
        if (this.view.isCollected) {
            this.view.showCodeButton()
        } else {
            this.view.showTakeButton()
        }
        this.view.switchToView(view)
    }
}
