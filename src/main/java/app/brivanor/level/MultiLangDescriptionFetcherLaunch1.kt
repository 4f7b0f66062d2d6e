/*
 * Launches a coroutine that maps each member card's level to a description, preferring HTML
 * fetched from the card's URL over its plain Description, then passes the finished map to
 * callback.
 */
package app.brivanor.level

import app.rx.ErrorReporter
import com.torlanix.base.api.AwsS3ApiClient
import com.torlanix.data.model.brivanor.MemberCardInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Helper to fetch multi-lang description for member cards and build level->description map.
 */
fun MultiLangDescriptionFetcherLaunch1(
    scope: CoroutineScope,
    logError: Boolean,
    memberCards: List<MemberCardInfo>?,
    callback: (HashMap<Int, String>) -> Unit,
) {
    scope.launch {
        try {
            val levelDescription = HashMap<Int, String>()
            memberCards?.forEach { memberCard ->
                val descHtmlUrl = memberCard.descriptionMulHtmlUrl?.takeIf { it.isNotEmpty() }
                val descHtml = descHtmlUrl?.let { AwsS3ApiClient.getHtmlString(it) }
                val desc = descHtml ?: memberCard.Description
                // If two cards share a level, the later card's text wins. A card with an empty or
                // null URL and a null Description maps to an empty string.
                levelDescription[memberCard.Level] = desc ?: ""
            }
            callback(levelDescription)
        } catch (e: Throwable) {
            // Any throwable, including one thrown by callback, ends the work without calling
            // callback. It is reported only when logError is true.
            if (logError) {
                ErrorReporter.report(e)
            }
        }
    }
}
