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

    @JvmStatic
    fun getWebApiService(): MemberService = getMemberService()
}
