/*
 * Declares Retrofit GET endpoints under api/cdn, each a suspend function, so the request runs when
 * a coroutine calls it. Most endpoints are keyed by shopId; the store stock endpoints use a
 * storeId instead. Methods that return Response<…> hand the caller the status and error body.
 * Methods that return a bare model (theme, toggles, card sale page) throw Retrofit's HttpException
 * on a non-2xx reply. Response<ResponseBody> endpoints leave parsing to the caller.
 */
package api.continuation

import com.torlanix.data.model.cytero.v2.NewCouponCenterSwitch
import com.torlanix.data.model.openapp.AppThemeData
import com.torlanix.data.model.openapp.FeatureToggleData
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The shop's web API, cached data (CDN).
 */
interface WebCdnService {
    @GET("api/cdn/coupon/newCouponCenterSwitch")
    suspend fun getNewCouponCenterSwitch(@Query("shopId") shopId: Int): Response<NewCouponCenterSwitch>

    @GET("api/cdn/app/theme")
    suspend fun getAppTheme(@Query("shopId") shopId: Int): AppThemeData

    @GET("api/cdn/app/featureToggles")
    suspend fun getFeatureToggles(@Query("shopId") shopId: Int): FeatureToggleData

    @GET("api/cdn/salepage/v2")
    suspend fun getSalePageV2Info(
        @Query("shopId") shopId: Int,
        @Query("id") idOrCode: String,
        @Query("languageId") languageId: String?,
        @Query("source") source: String,
        @Query("isEnableCache") isEnableCache: Boolean,
        @Query("extra") extra: String?,
    ): Response<com.torlanix.data.model.salepagev2info.SalePageV2Info>

    /** A sale page as the product cards show it (the recommendations' sale pages). */
    @GET("api/cdn/salepage/card")
    suspend fun getCmsSalePage(@Query("shopId") shopId: Int, @Query("id") id: String): com.torlanix.data.model.salepage.CmsSalePage

    @GET("api/cdn/salepage/regular")
    suspend fun getRegularSalePageSetting(@Query("shopId") shopId: Int, @Query("id") id: String): Response<com.torlanix.data.model.salepage.SalePageRegularOrderReply>

    @GET("api/cdn/store/oversea/stock")
    suspend fun getOverseaStoreStock(@Query("storeId") storeId: Int, @Query("itemId") itemId: Long): Response<ResponseBody>

    /**
     * Takes no shopId, and all eight parameters are non-null, so every one is always in the query.
     */
    @GET("api/cdn/promotion/engine")
    suspend fun getPromotionEngineTelreMex(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("categoryId") categoryId: Int,
        @Query("sortType") sortType: Int,
        @Query("filterType") filterType: Int,
        @Query("title") title: String,
        @Query("nowFilter") nowFilter: String,
        @Query("detectLanguage") detectLanguage: String,
    ): Response<ResponseBody>

    /**
     * storeId is a Long here and in getStoreStockByCity, but an Int in the oversea stock and
     * description calls.
     */
    @GET("api/cdn/store/stock/area")
    suspend fun getStoreStockByArea(@Query("shopId") shopId: Int, @Query("storeId") storeId: Long, @Query("areaId") areaId: Int): Response<ResponseBody>

    @GET("api/cdn/store/stock/city")
    suspend fun getStoreStockByCity(@Query("shopId") shopId: Int, @Query("storeId") storeId: Long, @Query("cityId") cityId: Int): Response<ResponseBody>

    @GET("api/cdn/store/stock/description")
    suspend fun getStoreStockDescription(@Query("storeId") storeId: Int): Response<ResponseBody>
}
