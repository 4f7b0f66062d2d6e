package com.torlanix.module.promotion.ui.v3.basket

import android.content.Context
import android.widget.FrameLayout
import com.torlanix.nineyirouter.RouteFactory

/** A promotion page's basket bar (plain for now: the promotion page comes with its area); a tap opens the shopping cart. */
class PromotionBasketLayout(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic
        fun onBasketClick(layout: PromotionBasketLayout) {
            RouteFactory.build("com.torlanix.base.router.args.ShoppingCartActivity").navigate(layout.context)
        }
    }
}
