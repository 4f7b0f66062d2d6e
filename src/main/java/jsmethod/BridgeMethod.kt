package jsmethod

/**
 * The JS bridge's methods that a web page calls with an event.
 */
enum class BridgeMethod {
    AppInfo,
    SetApp,
}
