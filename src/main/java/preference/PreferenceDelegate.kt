/*
 * Backs a property with one SharedPreferences entry, picking the typed getter and putter from the
 * runtime type of the default or of the written value.
 */
package preference

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in SharedPreferences under prefsKey; reads defaultValue until written.
 * Booleans, ints, longs, floats and strings.
 */
class PreferenceDelegate<T : Any>(
    private val preferences: Lazy<SharedPreferences>,
    private val prefsKey: String,
    private val defaultValue: T,
) : ReadWriteProperty<Any?, T> {

    /**
     * For a store already at hand; wraps it in an already evaluated Lazy.
     */
    constructor(preferences: SharedPreferences, prefsKey: String, defaultValue: T) :
        this(lazyOf(preferences), prefsKey, defaultValue)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // The store is first resolved on the first read or write, not when the delegate is made.
        val prefs = preferences.value
        // Dispatch is on defaultValue, so a String default reads through getString; any other type
        // throws.
        return when (defaultValue) {
            is Boolean -> prefs.getBoolean(prefsKey, defaultValue)
            is Int -> prefs.getInt(prefsKey, defaultValue)
            is Long -> prefs.getLong(prefsKey, defaultValue)
            is Float -> prefs.getFloat(prefsKey, defaultValue)
            is String -> prefs.getString(prefsKey, defaultValue)
            else -> throw IllegalArgumentException("unsupported type: ${defaultValue::class}")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = preferences.value.edit()
        when (value) {
            is Boolean -> editor.putBoolean(prefsKey, value)
            is Int -> editor.putInt(prefsKey, value)
            is Long -> editor.putLong(prefsKey, value)
            is Float -> editor.putFloat(prefsKey, value)
            is String -> editor.putString(prefsKey, value)
            else -> throw IllegalArgumentException("unsupported type: ${value::class}")
        }
        // apply writes in the background and reports no failure, while the in-memory value updates
        // at once.
        editor.apply()
    }
}
