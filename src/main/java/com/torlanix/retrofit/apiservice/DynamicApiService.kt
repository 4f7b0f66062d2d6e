package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.brand.OuterPoint
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * An outside brand's point service, at the URL that brand's settings give.
 */
interface DynamicApiService {
    @GET("api/brand/familyPoint")
    suspend fun getFamilyPoint(@Query("name") internalShopName: String): Response<OuterPoint>
}
