package app.util

import java.util.regex.Pattern

object ImageRatioParser {
    /** Whether the whole of [input] matches [pattern]. */
    fun matches(input: String, pattern: String): Boolean = Pattern.matches(pattern, input)

    /** Whether [text] is null or has no characters. */
    /** Whether [code] is an e-invoice mobile barcode carrier: "/" and 7 of 0-9, A-Z, ".", "+", "-". */
    @JvmStatic
    fun isValidCarrier(code: String): Boolean = matches(code, "/[0-9A-Z.+\\-]{7}")

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** A full image URL: a scheme-less "//host/path" gets "https:". */
    @JvmStatic
    fun parseImageUrl(url: String): String = if (url.startsWith("//")) "https:$url" else url

    /** The card edge of a "width:height" ratio; a missing or unreadable one is square. */
    @JvmStatic
    fun parseImageRatio(ratio: String?): com.torlanix.data.model.cms.model.data.CmsProductCardEdge {
        val parts = ratio?.split(":")?.mapNotNull { it.trim().toDoubleOrNull() }
        val edge = if (parts != null && parts.size == 2 && parts[0] > 0) parts[1] / parts[0] else 1.0
        return com.torlanix.data.model.cms.model.data.CmsProductCardEdge(edge)
    }
}
