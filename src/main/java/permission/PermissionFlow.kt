package permission

/** Stages of a permission request that a callback may act on. */
class PermissionFlow {
    /** Asks again for permissions the user denied for good (the user must allow them in the settings). */
    fun interface PermissionRetryAction {
        fun retry()
    }
}
