package popup

import android.content.Context
import android.content.SharedPreferences
import x3.PopupAdPreference

/** The popup ad's record, as the ad's show writes it: x3.PopupAdPreference's store under the names this side reads. */
class PopupAdPreferences private constructor(context: Context) {
    private val store by lazy { PopupAdPreference.getInstance(context) }

    val preferencesLazy: Lazy<SharedPreferences> = lazy { store.sharedPreferences }

    var lastPopupAdId: Int
        get() = store.userVisibleSamePopupAdId
        set(value) { store.userVisibleSamePopupAdId = value }

    var remainingShowCount: Int
        get() = store.userVisibleCount
        set(value) { store.userVisibleCount = value }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): PopupAdPreferences = PopupAdPreferences(context.applicationContext)
    }
}
