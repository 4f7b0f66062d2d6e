package app.util

import java.util.regex.Pattern

object ImageRatioParser {
    /** Whether the whole of [input] matches [pattern]. */
    fun matches(input: String, pattern: String): Boolean = Pattern.matches(pattern, input)

    /** Whether [text] is null or has no characters. */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
