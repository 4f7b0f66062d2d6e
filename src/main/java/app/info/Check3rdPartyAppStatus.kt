/*
 * Declares, through EventBinding, the payload of the Check3rdPartyAppStatus event on
 * BridgeMethod.AppInfo, with Gson reading the appName key.
 */
package app.info

import jsevent.EventBinding
import jsmethod.BridgeMethod
import com.google.gson.annotations.SerializedName

@EventBinding(
    eventName = "Check3rdPartyAppStatus",
    method = BridgeMethod.AppInfo
)
data class Check3rdPartyAppStatus(
    @SerializedName("appName")
    val appName: String
)
