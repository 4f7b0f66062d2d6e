/*
 * Stores the employee referral code and its expiry date in private shared preferences; each write
 * is applied asynchronously.
 */
package im

import android.content.Context

/** The stored employee referral code and its expiry date. */
class EmployeeReferralPreference(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.employee.referral", Context.MODE_PRIVATE)

    fun setCode(code: String) = prefs.edit().putString("code", code).apply()

    fun setCodeExpireDate(date: String) = prefs.edit().putString("code.expire.date", date).apply()

    /**
     * A code that was never set reads as the default, so this never returns null.
     */
    fun getCode(): String = prefs.getString("code", "")!!
}
