/*
 * Carries a header icon and a back action, mapped to JSON by Gson and tagged for the
 * HeaderBackAction event on BridgeMethod.SetApp.
 */
package header.back

import jsmethod.BridgeMethod
import com.google.gson.annotations.SerializedName
import jsevent.EventBinding

@EventBinding(eventName = "HeaderBackAction", method = BridgeMethod.SetApp)
data class SetHeaderBackActionEvent(
    @SerializedName("icon")
    val icon: HeaderIcon,
    @SerializedName("action")
    val action: BackAction
)
