/*
 * Fills the detail screen for a shipping coupon without a ticket view or status, adding
 * limitation, shipping method and use range rows as detail items, and hides the footer right after
 * binding it.
 */
package cytero.detail

import android.view.View
import com.torlanix.data.model.cytero.ShippingCouponDiscountType
import couponres.StringRes
import dialogs.CouponRuleTextFormatter
import app.price.PriceFormatHelper as PriceFormatter
import java.math.BigDecimal

class ShippingCouponDetailBinder(
    val view: CouponDetailView
) : CouponDetailBinder {

    override fun bindView(view: View?) {
        this.view.isDirectGift = false
        this.view.bindTitle()
        this.view.bindPeriod()
        this.view.bindDiscount()

        val context = this.view.context
        val formatter = CouponRuleTextFormatter(context)
        val title = context.getString(StringRes.detail_item_title_limitation)
        val content = formatter.buildCouponText(this.view.coupon)
        // A null coupon or null limit gives zero, which suppresses the upper-bound line.
        val maxDl = this.view.coupon?.getCyteRoMaxDiscountLimit() ?: BigDecimal.ZERO
        // The upper-bound line is added only for the free-shipping-by-percent type with a positive
        // limit: a limit of 50 appends the formatted bound on a new line after the rule text,
        // while 0 leaves the rule text alone.
        val extraMaxDl = if (
            ShippingCouponDiscountType.FreeShippingByPercent == ShippingCouponDiscountType.from(this.view.coupon?.shippingDiscountType) &&
            maxDl.compareTo(BigDecimal.ZERO) > 0
        ) {
            val msg = context.getString(
                StringRes.coupon_shipping_coupon_upper_bound_limit,
                PriceFormatter.createPrice(maxDl).apply { showBoundType = true }.toString()
            )
            msg
        } else {
            ""
        }
        this.view.addDetailItem(if (extraMaxDl.isNotEmpty()) "$content\n$extraMaxDl" else content, title)

        val smTitle = context.getString(StringRes.coupon_detail_page_shipping_method)
        this.view.addDetailItem(this.view.coupon.shippingMethodText, smTitle)
        // Use range is bound as not collected, then a fixed shipping use-range row is added after
        // it.
        this.view.bindUseRange(false)

        val title2 = context.getString(StringRes.detail_item_title_use_range)
        val content2 = context.getString(StringRes.coupon_detail_item_content_shipping_coupon_use_range)
        this.view.addDetailItem(content2, title2)
        this.view.bindRules()
        this.view.bindDescription()
        this.view.bindFooter()
        this.view.footerView.visibility = View.GONE
        this.view.switchToView(view)
    }
}
