package response

import com.google.gson.annotations.SerializedName
import jsevent.EventBinding
import jsmethod.BridgeMethod

/** The cart page's AliPay HK event: the bridge's result (the page to show after paying) and the pay URL to load. */
@EventBinding(eventName = "AliPayHK", method = BridgeMethod.SetApp)
data class AliPayResponse(
    @SerializedName("result")
    val result: String?,
    @SerializedName("url")
    val url: String?
)
