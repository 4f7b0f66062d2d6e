/*
 * Creates a PreferenceDelegate for one key in a named, app-private SharedPreferences file.
 */
package app.hibernation

import android.content.Context
import preference.PreferenceDelegate

internal inline fun <reified T : Any> preference(
    context: Context,
    storeName: String,
    keyName: String,
    defaultValue: T
): PreferenceDelegate<T> {
    val prefs by lazy {
        context.getSharedPreferences(storeName, Context.MODE_PRIVATE)
    }

    // Reading prefs here forces the lazy, so the file is opened right away.
    return PreferenceDelegate(prefs, keyName, defaultValue)
}
