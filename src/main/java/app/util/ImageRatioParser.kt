package app.util

import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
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

    /** An image url; one without a scheme ("//host/...") gets https. */
    @JvmStatic
    fun parseImageUrl(url: String?): String = url.orEmpty().let { if (it.startsWith("//")) "https:$it" else it }

    /** A "width:height" ratio as height over width; anything else is square. */
    @JvmStatic
    fun parseImageRatio(ratio: String?): CmsProductCardEdge {
        val parts = ratio.orEmpty().split(":").mapNotNull { it.trim().toDoubleOrNull() }
        return if (parts.size == 2 && parts[0] > 0) CmsProductCardEdge(parts[1] / parts[0]) else CmsProductCardEdge(1.0)
    }
}
