package session

/** The session's settings the shop sends; none in the build yet (no call names them), so null. */
object SessionStore {
    class Config(private val userIdType: String?) {
        fun getUserIdType(): String? = userIdType
    }

    private var config: Config? = null

    fun getConfig(): Config? = config
}
