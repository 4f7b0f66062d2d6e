package member

import android.content.Context

/** The member's card data kept on the device: the default card's code. */
class MemberCardSource(context: Context) {
    private val prefs = context.getSharedPreferences("member_card", Context.MODE_PRIVATE)

    fun saveMemberDefaultCardCode(code: String?) {
        prefs.edit().putString(KEY_DEFAULT_CARD, code).apply()
    }

    fun getMemberDefaultCardCode(): String? = prefs.getString(KEY_DEFAULT_CARD, null)

    private companion object {
        const val KEY_DEFAULT_CARD = "defaultCardCode"
    }
}
