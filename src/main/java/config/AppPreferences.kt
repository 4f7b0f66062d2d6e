package config

import reflect.PropertyRef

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

    /** Whether the product page shows the staff board's related works. */
    val showRelatedProducts: Boolean
        get() = prefs.getBoolean("show.related.products", false)

    /** Whether the product page shows its smart tags. */
    fun isSmartTagEnabled(): Boolean = prefs.getBoolean("smart.tag.enabled", false)

    /** Whether an update may install inside the app (Play in-app update). */
    @JvmField
    val inAppUpdateDelegate = BooleanPreference("in.app.update.enabled", true)

    /** A boolean preference, read by its property's reference. */
    class BooleanPreference(private val key: String, private val default: Boolean) {
        fun getValue(thisRef: AppPreferences, property: PropertyRef<*>): Boolean = thisRef.prefs.getBoolean(key, default)
    }

    companion object {
        /** The preferences' properties, in their order: the in-app update's is the fourth. */
        @JvmField
        val delegatedProperties: Array<PropertyRef<Any>> = arrayOf(
            PropertyRef("launchTimeEnabled"),
            PropertyRef("launchTimeWarnMillis"),
            PropertyRef("launchTimeTimeoutMillis"),
            PropertyRef("inAppUpdate"),
        )
    }

    /** The event-log events that are recorded: config_agatha_events unless set otherwise. */
    val enabledEvents: Map<String, Boolean>
        get() = (prefs.getStringSet("agatha.enabled.events", null)
            ?: context.resources.getStringArray(com.torlanix.R.array.config_agatha_events).toSet())
            .associateWith { true }
}
