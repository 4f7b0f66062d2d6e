package api.continuation

import com.torlanix.data.model.cytero.v2.NewCouponCenterSwitch
import com.torlanix.data.model.openapp.AppThemeData
import com.torlanix.data.model.openapp.FeatureToggleData
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The shop's web API, cached data (CDN).
 */
interface WebCdnService {
    @GET("api/cdn/coupon/newCouponCenterSwitch")
    suspend fun getNewCouponCenterSwitch(@Query("shopId") shopId: Int): NewCouponCenterSwitch

    @GET("api/cdn/app/theme")
    suspend fun getAppTheme(@Query("shopId") shopId: Int): AppThemeData

    @GET("api/cdn/app/featureToggles")
    suspend fun getFeatureToggles(@Query("shopId") shopId: Int): FeatureToggleData
}
