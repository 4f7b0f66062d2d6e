package app.membercard

import com.torlanix.R
import app.listeners.AppContextHolder

/**
 * The shop's member-card settings.
 */
object MemberCardSource {
    /** Whether a member needs a phone number on the card. */
    @JvmStatic
    fun isPhoneRequired(): Boolean = AppContextHolder.appContext.resources.getBoolean(R.bool.config_member_phone_required)
}
