package popup

import android.content.Context
import android.content.SharedPreferences
import x3.PopupAdPreference

/** The popup ad's record, as the ad's show writes it: the same store as x3.PopupAdPreference. */
class PopupAdPreferences private constructor(context: Context) {
    val preferencesLazy: Lazy<SharedPreferences> = lazy { context.getSharedPreferences(PopupAdPreference.FILE, Context.MODE_PRIVATE) }

    var lastPopupAdId: Int
        get() = preferencesLazy.value.getInt(PopupAdPreference.AD_ID, -1)
        set(value) = preferencesLazy.value.edit().putInt(PopupAdPreference.AD_ID, value).apply()

    var remainingShowCount: Int
        get() = preferencesLazy.value.getInt(PopupAdPreference.COUNT, 0)
        set(value) = preferencesLazy.value.edit().putInt(PopupAdPreference.COUNT, value).apply()

    companion object {
        @JvmStatic
        fun getInstance(context: Context): PopupAdPreferences = PopupAdPreferences(context.applicationContext)
    }
}
