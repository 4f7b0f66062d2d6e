package api.continuation

import config.AppConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The shop's web API clients, built for the backend that the app's config names.
 */
object ApiServiceHolder {
    private var baseUrl: String? = null
    private lateinit var retrofit: Retrofit

    @Synchronized
    private fun retrofit(): Retrofit {
        val host = AppConfig.apiHost
        if (host != baseUrl) {
            retrofit = Retrofit.Builder()
                .baseUrl(host)
                .client(OkHttpClient.Builder().addInterceptor(MemberTokenInterceptor()).build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            baseUrl = host
        }
        return retrofit
    }

    /** A service of the shop's web API. */
    fun <T> create(service: Class<T>): T = retrofit().create(service)

    @JvmStatic
    val webApiService: WebApiService
        get() = create(WebApiService::class.java)

    @JvmStatic
    val webCdnService: WebCdnService
        get() = create(WebCdnService::class.java)
}
