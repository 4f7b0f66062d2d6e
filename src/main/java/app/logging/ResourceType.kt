/*
 * Pairs four resource kinds with the lowercase strings held in value.
 */
package app.logging

enum class ResourceType(val value: String) {
    Webview("webview"),
    Request("request"),
    Image("image"),
    Video("video"),
}
