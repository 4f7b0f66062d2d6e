package permission

/** A request's prompt. */
class PermissionPrompt {
    /** Asks again after a denial. */
    fun interface PermissionRetryAction {
        fun invoke()
    }
}
