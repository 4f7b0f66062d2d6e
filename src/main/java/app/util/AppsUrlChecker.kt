package app.util

/** Whether a link's path goes through "/apps/". */
object AppsUrlChecker {
    fun isAppsUrl(url: String): Boolean = Regex("^[a-z]+://[^/]+/apps(/|$)", RegexOption.IGNORE_CASE).containsMatchIn(url)
}
