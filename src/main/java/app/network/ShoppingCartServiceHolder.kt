/*
 * Exposes the shopping-cart add call as a Retrofit service, which ApiServiceHolder.create builds
 * on the first getService call and which is reused after that.
 */
package app.network

import api.continuation.ApiServiceHolder
import com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest
import com.torlanix.data.model.shoppingcart.AddToShoppingCartResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The shopping-cart web calls. */
object ShoppingCartServiceHolder {
    interface ShoppingCartService {
        /**
         * Returning Response means a non-2xx status reaches the caller as a value instead of an
         * exception.
         */
        @POST("api/shoppingcart/add")
        suspend fun getAddToShoppingCartCoroutine(@Body request: AddToShoppingCartRequest): Response<AddToShoppingCartResponse>
    }

    private val cartService by lazy { ApiServiceHolder.create(ShoppingCartService::class.java) }

    fun getService(): ShoppingCartService = cartService
}
