package wechatpaydata

import com.google.gson.annotations.SerializedName
import jsevent.EventBinding
import jsmethod.BridgeMethod

/** The cart page's WeChat Pay HK event: the page to return to after paying and the pay URL to load. */
@EventBinding(eventName = "WeChatPayHK", method = BridgeMethod.SetApp)
data class WeChatPayResponse(
    @SerializedName("returnUrl")
    val returnUrl: String?,
    @SerializedName("payUrl")
    val payUrl: String?
)
