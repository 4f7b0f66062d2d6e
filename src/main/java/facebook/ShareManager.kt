package facebook

/** The app's Facebook component: its Graph API client. */
class ShareManager private constructor() {
    @JvmField
    val api: FacebookApi = FacebookApi.instance

    companion object {
        private val instance = ShareManager()

        @JvmStatic
        fun getInstance(): ShareManager = instance
    }
}
