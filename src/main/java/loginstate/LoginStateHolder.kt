package loginstate

/** A member-data view that refreshes after a login step (VIP page). */
interface VipMemberView {
    fun refreshData()
}

/** The state of a login in progress that the screens and the deep link share. */
class LoginStateHolder private constructor() {
    /** The shop's third-party access token of the deep-link login. */
    var accessToken: String? = null
    var thirdPartyRedirect: Boolean = false
    var deepLinkEnabled: Boolean = false
    var vipMemberView: VipMemberView? = null

    companion object {
        private val instance = LoginStateHolder()

        @JvmStatic
        fun getInstance(): LoginStateHolder = instance
    }
}
