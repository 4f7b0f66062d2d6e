/*
 * Callback that takes a sale page id and navigates to that sale page, using the stored view's
 * context.
 */
package com.torlanix.px.telremex

import android.view.View
import navigation.ProductNavigator
import kotlin.jvm.functions.Function1

class PxTelreMexClickAction(
    val view: View
) : Function1<Int, Unit> {
    override fun invoke(salePageId: Int) {
        ProductNavigator.createSalePageRoute(salePageId, false).navigate(view.context, null)
    }
}
