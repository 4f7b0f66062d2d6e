/*
 * Carries a sale page and its optional regular-order info as one event value.
 */
package app.product.cart

import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper

data class ShowSkuEvent(
    val salePage: SalePageWrapper,
    val regularOrderInfo: SalePageRegularOrder?,
)
