package util

/** The web view's URL of a request, trimmed. */
fun getFixUrlFromClientRequest(url: String): String = url.trim()

object UrlUtils {
    /** The order's pay-ready page (path /PayReady…), where a payment waits for its result. */
    @JvmStatic
    fun isPayReadyUrl(url: String?): Boolean =
        url != null && android.net.Uri.parse(url).path?.contains("/PayReady", ignoreCase = true) == true

    /** [url] as the web view's client gets it ([getFixUrlFromClientRequest]). */
    @JvmStatic
    fun processUrl(url: String?): String? = url?.let { getFixUrlFromClientRequest(it) }
}
