/*
 * Returns the VIP display settings data only when the return code equals the string form of
 * API0001, and null otherwise.
 */
package app.listeners

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import app.api.ApiCode

object VipSettingsExtractor : (VIPMemberDisplaySettings) -> Any? {
    override fun invoke(settings: VIPMemberDisplaySettings): Any? {
        return if (ApiCode.API0001.toString() == settings.returnCode) {
            settings.data
        } else {
            null
        }
    }
}
