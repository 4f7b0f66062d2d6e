package config

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's own preferences, with the defaults the app starts with.
 */
class AppPreferences(private val context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("com.torlanix.app.preferences", Context.MODE_PRIVATE)

    val launchTimeEnabled: Boolean
        get() = prefs.getBoolean("launch.time.enabled", true)

    val launchTimeWarnMillis: Int
        get() = prefs.getInt("launch.time.warn.millis", 3000)

    val launchTimeTimeoutMillis: Int
        get() = prefs.getInt("launch.time.timeout.millis", 10000)

    /** The event-log events that are recorded: config_agatha_events unless set otherwise. */
    val enabledEvents: Map<String, Boolean>
        get() = (prefs.getStringSet("agatha.enabled.events", null)
            ?: context.resources.getStringArray(com.torlanix.R.array.config_agatha_events).toSet())
            .associateWith { true }
}
