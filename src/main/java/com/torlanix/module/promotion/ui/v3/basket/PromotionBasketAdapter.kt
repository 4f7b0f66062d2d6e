package com.torlanix.module.promotion.ui.v3.basket

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal

/**
 * A row of a promotion's (v3) basket list; a tap on its quantity goes to [listener]
 * (app.promotion.view.SwitchClickListener 2). No first-commit file builds the basket list.
 */
class PromotionBasketAdapter(view: View, val listener: Listener) : RecyclerView.ViewHolder(view) {
    interface Listener {
        /** A line of quantity one at [position]. */
        fun onSingleQtyClick(position: Int, salePageId: Long, saleProductSKUId: Long, title: String)

        /** A line of another quantity. */
        fun onMultiQtyClick(salePageId: Int, saleProductSKUId: Int, skuTitle: String, imageUrl: String, title: String, price: BigDecimal)
    }
}
