package com.torlanix.module.promotion.ui.basket.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.price.PriceFormatHelper
import app.promoteitem.PromoteSalePageItem
import com.torlanix.R
import java.math.BigDecimal

/**
 * The promotion's basket bar at the bottom of the promotion detail page: the products picked for the
 * promotion (sale page, SKU, quantity, price), their count and total; a CRM-tier promotion names the tier.
 */
class BasketLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    class Line(val salePageId: Int, val promotionId: Int, val skuId: Int, val qty: Int, val note: String, val price: BigDecimal)

    val lines = ArrayList<Line>()
    var isCrmMemberPromotion = false
        private set
    var crmMemberLevel: String? = null
        private set
    var promotionId = 0
        private set
    var shopId = 0
        private set
    private val summary = TextView(context).also { addView(it) }

    fun setIsCrmMemberPromotion(value: Boolean) {
        isCrmMemberPromotion = value
    }

    fun setCrmMemberLevel(level: String?) {
        crmMemberLevel = level
    }

    /** Shows the bar for [promotionId] of [shopId] when the basket is on. */
    fun setup(activity: FragmentActivity?, promotionId: Int, shopId: Int, enabled: Boolean) {
        this.promotionId = promotionId
        this.shopId = shopId
        visibility = if (enabled) VISIBLE else GONE
        refresh()
    }

    fun addItem(item: PromoteSalePageItem, promotionId: Int, skuId: Int, qty: Int, note: String, price: BigDecimal?) {
        lines.add(Line(item.salePage?.salePageId ?: 0, promotionId, skuId, qty, note, price ?: BigDecimal.ZERO))
        refresh()
    }

    private fun refresh() {
        val count = lines.sumOf { it.qty }
        val total = lines.fold(BigDecimal.ZERO) { sum, line -> sum + line.price.multiply(BigDecimal(line.qty)) }
        summary.text = context.getString(R.string.promote_basket_summary, count, PriceFormatHelper.createPrice(total).toString())
    }
}
