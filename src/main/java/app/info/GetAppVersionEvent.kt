/*
 * A singleton with no fields, bound by EventBinding to the GetAppVersion event on
 * BridgeMethod.AppInfo.
 */
package app.info

import jsevent.EventBinding
import jsmethod.BridgeMethod

@EventBinding(
    eventName = "GetAppVersion",
    method = BridgeMethod.AppInfo
)
object GetAppVersionEvent
