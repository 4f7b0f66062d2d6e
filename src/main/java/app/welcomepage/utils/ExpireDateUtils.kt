package app.welcomepage.utils

import android.app.Application
import api.continuation.ApiServiceHolder
import app.listeners.GuidPrefsStore
import com.torlanix.data.model.push.PushRegisterRequest
import config.AppConfig

/**
 * Registers the device's push token with the shop's backend; once registered, the token is stored
 * and registration stops.
 */
class ExpireDateUtils(private val application: Application) {
    suspend fun register(token: String, guid: String) {
        val reply = ApiServiceHolder.webApiService.registerPushToken(PushRegisterRequest(AppConfig.getShopId(), guid, token))
        if (reply.returnCode == "API0001") {
            GuidPrefsStore().putString("com.torlanix.gcm.token", token)
        }
    }
}
