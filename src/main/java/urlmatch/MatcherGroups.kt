package urlmatch

import java.util.regex.Matcher

/** Named groups of a URL pattern's match. */
object MatcherGroups {
    /** The named group of the matcher's first match; null without a match or the group's text. */
    fun namedGroup(matcher: Matcher, name: String): String? = if (matcher.find()) matcher.group(name) else null
}
