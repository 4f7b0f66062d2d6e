package px

import android.content.Context

/** The PX stores the member has saved, by store code ("com.torlanix.px.stores": code to id). */
class StoreLookup(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.px.stores", Context.MODE_PRIVATE)

    fun isStoreCode(code: String): Boolean = prefs.contains(code)

    fun getStoreId(code: String): Int = prefs.getInt(code, 0)
}
