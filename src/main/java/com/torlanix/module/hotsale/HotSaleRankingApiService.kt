package com.torlanix.module.hotsale

import com.torlanix.data.model.salepage.CategorySalePageList
import retrofit2.http.GET
import retrofit2.http.Query

/** The hot-sale ranking call of the shop's web API (this build's path; the first commit names none): the shop's best sellers, most sold first. */
interface HotSaleRankingApiService {
    @GET("api/salepage/hotsale/ranking")
    suspend fun getHotSaleRanking(@Query("shopId") shopId: Int, @Query("maxCount") maxCount: Int): CategorySalePageList
}
