/*
 * Classifies login URLs by whole-string regex match, checking constants in declaration order, so a
 * URL matching both patterns is FormalType and a URL matching neither gives null.
 */
package app.logging

internal enum class LoginUrlType(
    val pattern: Regex,
) {
    FormalType(
        pattern = Regex(".*/V2/Login/Index.*"),
    ),

    GeneralType(
        pattern = Regex(".*/Login.*", RegexOption.IGNORE_CASE),
    );

    companion object {
        fun orNull(url: String): LoginUrlType? {
            return values().firstOrNull { it.pattern.matches(url) }
        }
    }
}
