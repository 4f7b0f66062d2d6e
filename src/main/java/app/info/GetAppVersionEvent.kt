package app.info

import binding.EventBinding
import bridge.BridgeMethod

@EventBinding(
    eventName = "GetAppVersion",
    method = BridgeMethod.AppInfo
)
/**
 * An object, because this event carries no payload fields.
 */
object GetAppVersionEvent
