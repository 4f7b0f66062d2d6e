/*
 * Stand-in for the push provider (Firebase Cloud Messaging, not served here): hands out this
 * install's push token, made once and kept, as the provider does.
 */
package app.push

import app.listeners.AppContextHolder
import java.util.UUID

class TokenFetcher {
    fun fetch(): String? {
        val prefs = AppContextHolder.appContext.getSharedPreferences("push.provider", 0)
        return prefs.getString("token", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("token", it).commit()
        }
    }
}
