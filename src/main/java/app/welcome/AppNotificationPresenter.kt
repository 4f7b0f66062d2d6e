package app.welcome

import android.content.Context
import api.continuation.ApiServiceHolder
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.data.model.openapp.AppNotificationData
import config.AppConfig
import storage.MemberPreferences

/**
 * The backend calls of the welcome fetch: whether the app is open, the member's session and
 * profile.
 */
class AppNotificationPresenter(val context: Context) {
    suspend fun fetchNotification(): AppNotificationData =
        ApiServiceHolder.webApiService.getAppNotification(AppConfig.getShopId())

    /** "Login" or "Logout", as the server sees the member's session. */
    suspend fun loginStatus(): String? =
        ApiServiceHolder.webApiService.getLoginStatus(AppConfig.getShopId()).data

    suspend fun fetchMemberData(): VipMemberDataRoot =
        ApiServiceHolder.webApiService.getVipMemberData(AppConfig.getShopId())

    suspend fun fetchMemberItem(cardId: Long): VipMemberItemData =
        ApiServiceHolder.webApiService.getVipMemberItem(AppConfig.getShopId(), cardId)

    fun memberPrefs(): MemberPreferences = MemberPreferences(context)
}
