package api.continuation

import config.AppConfig
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The shop's web API clients. Each call goes to the backend that the app's config names at the
 * time of the call.
 */
object ApiServiceHolder {
    private const val PLACEHOLDER_HOST = "http://backend.invalid/"

    private val retrofit: Retrofit by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                val relative = request.url.toString().removePrefix(PLACEHOLDER_HOST)
                chain.proceed(request.newBuilder().url((AppConfig.apiHost + relative).toHttpUrl()).build())
            }
            .addInterceptor(MemberTokenInterceptor())
            .build()
        Retrofit.Builder()
            .baseUrl(PLACEHOLDER_HOST)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /** A service of the shop's web API. */
    fun <T> create(service: Class<T>): T = retrofit.create(service)

    @JvmStatic
    val webApiService: WebApiService by lazy { create(WebApiService::class.java) }

    val promotionService: PromotionApiService by lazy { create(PromotionApiService::class.java) }

    /** The prompt of a region's promotions (the region dialog's text). */
    suspend fun getPromotionAdditionalInfo(regionId: Int, districtId: Int) =
        promotionService.getPromotionAdditionalInfo(regionId, districtId)

    @JvmStatic
    val webCdnService: WebCdnService by lazy { create(WebCdnService::class.java) }

    /** The stamp points of [stampId]. */
    suspend fun getStampPointInfo(stampId: Int): com.torlanix.data.model.brivanor.StampPointInfo =
        webApiService.getStampPointInfo(stampId).toResult()

    /** A page of the shop's promotion discounts for the member's card, as the backend gives it. */
    suspend fun getShopPromotionDiscount(
        shopId: Int, pageIndex: Int, cardNumber: String, pageSize: Int, offset: Int, keyword: String,
        sortOrder: String, category: Int?, tag: String?,
    ): String = webApiService.getShopPromotionDiscount(shopId, pageIndex, cardNumber, pageSize, offset, keyword, sortOrder, category, tag).toResult().string()
}
