package app.navi

import app.util.ImageRatioParser
import weburl.JsonHelper

object UrlMatcher {
    // Appends the base URL and [uri] to [sb], then matches the full URL against [re].
    fun matchUrl(sb: StringBuilder, uri: String, q: String, re: String): Boolean {
        // The base URL is appended after whatever sb already holds, and sb keeps the added text
        // after this returns.
        sb.append(JsonHelper.baseUrl())
        sb.append(uri)
        val fullUrl = sb.toString()
        val regex = re
        return ImageRatioParser.matches(regex, fullUrl)
    }
}
