/*
 * Pairs three web storage keys with strings spelled exactly like their names.
 */
package app.logging

enum class WebStorageKey(val value: String) {
    TradesOrderCodeCookie("TradesOrderCodeCookie"),
    JsInterface("JsInterface"),
    JsInterfaceStart("JsInterfaceStart"),
}
