/*
 * Reads and writes member profile fields in one private preferences file, and each setter applies
 * its edit asynchronously.
 */
package storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The logged-in member's stored profile ("com.login.member.*" keys).
 */
class MemberPreferences(context: Context) {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("com.torlanix.member", Context.MODE_PRIVATE)

    /**
     * An absent key returns the empty default, which keeps !! from failing.
     */
    val memberPhoneNumber: String
        get() = preferences.getString("com.login.member.cellphone", "")!!

    val memberCountryCode: String
        get() = preferences.getString("com.login.member.country.code", "")!!

    /**
     * The same object as preferences, under a second name.
     */
    val prefs: SharedPreferences
        get() = preferences

    /**
     * A null name removes the key rather than storing null.
     */
    fun setMemberFullName(name: String?) {
        preferences.edit().putString("com.login.member.fullname", name).apply()
    }

    fun setMemberGender(gender: Long) {
        preferences.edit().putLong("com.login.member.gender", gender).apply()
    }
}
