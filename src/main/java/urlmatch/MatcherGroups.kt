package urlmatch

import java.util.regex.Matcher

object MatcherGroups {
    /** The text of [matcher]'s named group [name], or null when the pattern does not match. */
    @JvmStatic
    fun namedGroup(matcher: Matcher, name: String): String? = if (matcher.find()) matcher.group(name) else null
}
