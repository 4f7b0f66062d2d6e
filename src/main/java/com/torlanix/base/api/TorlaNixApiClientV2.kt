/*
 * Declares Retrofit service interfaces whose calls return RxJava Flowables. Their implementations
 * come from ApiServiceHolder.create through static getters that Java callers can use.
 */
package com.torlanix.base.api

import api.continuation.ApiServiceHolder
import com.torlanix.data.model.point.TotalBalancePointData
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Query

/** The shop's newer Rx (Flowable) web API clients. */
object TorlaNixApiClientV2 {
    interface MemberService {
        @GET("api/member/loyaltyPoints")
        fun getLoyaltyPoints(@Query("shopId") shopId: Int, @Query("memberCardId") memberCardId: String?): Flowable<TotalBalancePointData>
    }

    @JvmStatic
    fun getMemberService(): MemberService = ApiServiceHolder.create(MemberService::class.java)

    /**
     * Another name for getMemberService, returning the same service type rather than a separate
     * API.
     */
    @JvmStatic
    fun getWebApiService(): MemberService = getMemberService()

    /** The sale-page calls of the legacy Rx loader (app.salepage.SalePageLoader). */
    interface ApiService {
        // Needs a non-null String id together with shopId, whereas getSalePageRealTimeData takes
        // the id alone as an Int.
        @GET("api/cdn/salepage/v2")
        fun getSalePageV2Info(@Query("shopId") shopId: Int, @Query("id") id: String): Flowable<com.torlanix.data.model.salepagev2info.SalePageV2Info>

        @GET("api/salepage/realtime")
        fun getSalePageRealTimeData(@Query("id") id: Int): Flowable<com.torlanix.data.model.salepage.SalePageRealTimeData>

        @GET("api/cdn/salepage/regular")
        fun getRegularSalePageSetting(@Query("shopId") shopId: Int, @Query("id") id: String): Flowable<com.torlanix.data.model.salepage.SalePageRegularOrderReply>

        // The only POST among these calls: the request object goes as the body, and the reply is a
        // ReturnCode.
        @retrofit2.http.POST("api/shoppingcart/add")
        fun addToShoppingCart(@retrofit2.http.Body request: com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest): Flowable<com.torlanix.data.model.apiresponse.ReturnCode>
    }

    @JvmStatic
    fun getApiService(): ApiService = ApiServiceHolder.create(ApiService::class.java)
}
