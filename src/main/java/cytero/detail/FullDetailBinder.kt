/*
 * Fills the detail screen for a direct-gift coupon with the same bind sequence as the basic binder
 * plus gift status, gift info and an HTML notice row, setting isDirectGift to true before the bind
 * calls.
 */
package cytero.detail

import android.text.Html
import android.view.View
import couponres.StringRes

class FullDetailBinder(
    val view: CouponDetailView,
    val showActions: Boolean
) : CouponDetailBinder {

    override fun bindView(view: View?) {
        val ticketView = this.view.couponTicketView
        this.view.showTicketView(ticketView)
        this.view.bindStatus(this.view.isCollected)
        this.view.bindGiftStatus(this.view.isCollected)
        this.view.isDirectGift = true
        this.view.bindTitle()
        this.view.bindPeriod()
        this.view.bindDiscount()
        this.view.bindGiftInfo()
        this.view.bindUseRange(this.view.isCollected)
        this.view.bindStores()
        this.view.bindRules()
        this.view.bindDescription()

        val msg: CharSequence = Html.fromHtml(
            this.view.context.getString(StringRes.detail_notice_direct_gift_coupon)
        )
        val title = this.view.context.getString(StringRes.detail_item_title_notice)
        this.view.addDetailItem(msg, title)

        this.view.bindFooter()
        // With showActions false no action button is shown; otherwise a collected coupon gets the
        // use button and any other the take button.
        if (showActions) {
            if (this.view.isCollected) {
                this.view.showUseButton()
            } else {
                this.view.showTakeButton()
            }
        }
        this.view.switchToView(view)
    }
}
