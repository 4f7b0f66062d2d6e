/*
 * Lets Java call AnalyticsSession.getSessionId() statically; it returns SessionKeyProvider's
 * current session key.
 */
package analytics

import app.helper.SessionKeyProvider

object AnalyticsSession {
    @JvmStatic
    fun getSessionId(): String = SessionKeyProvider.getSessionKey()
}
