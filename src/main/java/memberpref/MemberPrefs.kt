package memberpref

import android.content.SharedPreferences

enum class MemberPrefType { String, Long }

/** One member preference to copy: its key and how it is stored. */
class MemberPrefKey(val name: kotlin.String, val type: MemberPrefType)

/** The member's profile copied once into another preference store. */
object MemberPrefs {
    private const val SAVED_KEY = "com.login.member.prefs.saved"

    @JvmStatic
    fun isSaved(target: SharedPreferences): Boolean = target.getBoolean(SAVED_KEY, false)

    /** Copies each of [keys] that [source] holds into [target], then marks [target] as saved. */
    @JvmStatic
    fun save(target: SharedPreferences, source: SharedPreferences, keys: List<MemberPrefKey>) {
        val editor = target.edit()
        for (key in keys) {
            if (!source.contains(key.name)) continue
            when (key.type) {
                MemberPrefType.String -> editor.putString(key.name, source.getString(key.name, ""))
                MemberPrefType.Long -> editor.putLong(key.name, source.getLong(key.name, 0L))
            }
        }
        editor.putBoolean(SAVED_KEY, true).apply()
    }
}
