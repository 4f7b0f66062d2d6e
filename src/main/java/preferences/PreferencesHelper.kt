/*
 * Opens a private SharedPreferences file named by a PreferenceType; the context must not be null,
 * since !! throws otherwise.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences

/** The app's named preference stores. */
enum class PreferenceType(val fileName: String) {
    BrivaNor("com.torlanix.brivanor")
}

object PreferencesHelper {
    @JvmStatic
    fun getPreferences(context: Context?, type: PreferenceType): SharedPreferences =
        context!!.getSharedPreferences(type.fileName, Context.MODE_PRIVATE)
}
