package app.navi

import java.util.regex.Pattern

/** The first group of the first match of [pattern] in [input], or null. */
object RefPathIdExtractor {
    fun extractId(pattern: String, input: String): String? {
        val matcher = Pattern.compile(pattern).matcher(input)
        return if (matcher.find()) matcher.group(1) else null
    }
}
