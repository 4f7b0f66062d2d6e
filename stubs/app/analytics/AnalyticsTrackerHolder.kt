/*
 * Stand-in for the analytics SDK's user profile: keeps the member's properties that the app sets,
 * in memory, by name.
 */
package app.analytics

import android.content.Context

class AnalyticsTrackerHolder private constructor() {
    val properties: MutableMap<String, Any?> = java.util.concurrent.ConcurrentHashMap()
    var profileSent = false
        private set

    private fun put(name: String, value: Any?) {
        if (value == null) properties.remove(name) else properties[name] = value
    }

    fun setMemberId(memberId: String?) = put("memberId", memberId)
    fun setFullName(name: String?) = put("fullName", name)
    fun setGender(gender: Long) = put("gender", gender)
    fun setFirstName(name: String?) = put("firstName", name)
    fun setLastName(name: String?) = put("lastName", name)
    fun setEmail(email: String?) = put("email", email)
    fun setBirthday(birthday: String?) = put("birthday", birthday)
    fun setPhone(countryCode: String?, phone: String?) = put("phone", if (phone.isNullOrEmpty()) null else "$countryCode$phone")

    fun setProfile() {
        profileSent = true
    }

    companion object {
        private val instance = AnalyticsTrackerHolder()

        @JvmStatic
        fun getInstance(): AnalyticsTrackerHolder = instance

        @JvmStatic
        fun setUserInfo(context: Context, email: String?, phone: String?, countryCode: String?) {
            instance.put("userEmail", email)
            instance.put("userPhone", phone)
            instance.put("userCountryCode", countryCode)
        }
    }
}
