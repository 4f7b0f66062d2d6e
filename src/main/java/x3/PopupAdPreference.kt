package x3

import android.content.Context
import android.content.SharedPreferences

/** What the member has seen of the popup ad: the ad's id and how many more times it may show today. */
class PopupAdPreference private constructor(context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    var userVisibleSamePopupAdId: Int
        get() = sharedPreferences.getInt(AD_ID, -1)
        set(value) = sharedPreferences.edit().putInt(AD_ID, value).apply()

    var userVisibleCount: Int
        get() = sharedPreferences.getInt(COUNT, 0)
        set(value) = sharedPreferences.edit().putInt(COUNT, value).apply()

    companion object {
        const val FILE = "com.torlanix.shareprefs.popup.ad"
        const val AD_ID = "com.torlanix.shareprefs.popup.ad.id"
        const val COUNT = "com.torlanix.shareprefs.popup.ad.visible.count"

        @JvmStatic
        fun getInstance(context: Context): PopupAdPreference = PopupAdPreference(context.applicationContext)
    }
}
