package api.continuation

import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.data.model.openapp.AppNotificationData
import com.torlanix.data.model.openapp.LoginStatusData
import com.torlanix.data.model.ReturnCodeData
import com.torlanix.data.model.push.PushRegisterRequest
import app.logging.db.AgathaEventEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The shop's web API.
 */
interface WebApiService {
    @GET("api/app/notification")
    suspend fun getAppNotification(@Query("shopId") shopId: Int): AppNotificationData

    @GET("api/member/loginStatus")
    suspend fun getLoginStatus(@Query("shopId") shopId: Int): LoginStatusData

    @GET("api/member/vipMemberData")
    suspend fun getVipMemberData(@Query("shopId") shopId: Int): VipMemberDataRoot

    @GET("api/member/vipMemberItem")
    suspend fun getVipMemberItem(@Query("shopId") shopId: Int, @Query("cardId") cardId: Long): VipMemberItemData

    @POST("api/push/register")
    suspend fun registerPushToken(@Body request: PushRegisterRequest): ReturnCodeData

    @POST("api/agatha/events")
    suspend fun uploadAgathaEvents(@Body events: List<AgathaEventEntity>): ReturnCodeData
}
