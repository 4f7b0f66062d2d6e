package app.product.cart

import api.continuation.ApiServiceHolder
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper

/** The card's backend calls: the sale page, its regular-order terms, and adding it to the cart. */
class CouponProductView {
    /** [salePageId] is the numeric id, or the code of a hidden page. */
    suspend fun getSalePageWrapper(salePageId: String): SalePageWrapper {
        val response = ApiServiceHolder.webApiService.getSalePageV2Info(salePageId)
        return response.body()?.Data ?: throw IllegalStateException("sale page $salePageId: ${response.code()}")
    }

    suspend fun getRegularOrder(salePageId: String): SalePageRegularOrder? =
        ApiServiceHolder.webApiService.getSalePageRegularOrder(salePageId).body()?.Data

    suspend fun addToCart(salePageId: Int, saleProductSkuId: Int, qty: Int = 1): BindingFavoriteLocationRouteConfig =
        add(salePageId, saleProductSkuId, null, qty)

    suspend fun addToCartWithSku(salePageId: Int, saleProductSkuId: Int, skuId: Int): BindingFavoriteLocationRouteConfig =
        add(salePageId, saleProductSkuId, skuId, 1)

    private suspend fun add(salePageId: Int, saleProductSkuId: Int, skuId: Int?, qty: Int): BindingFavoriteLocationRouteConfig {
        val reply = ApiServiceHolder.webApiService.addToShoppingCart(salePageId, saleProductSkuId, skuId, qty).body()
        return if (reply?.ReturnCode == "API0001") BindingFavoriteLocationRouteConfig.Redirect
        else BindingFavoriteLocationRouteConfig.Failed(reply?.Message ?: "")
    }

    /** A backend reply: its code, message and data. */
    class Reply<T>(val ReturnCode: String?, val Message: String?, val Data: T?)
}
