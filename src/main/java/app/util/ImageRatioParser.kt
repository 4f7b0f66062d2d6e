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
}
