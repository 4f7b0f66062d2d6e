package permission

/** A request's flow. */
class PermissionFlow {
    /** Opens the settings so that a permanently denied permission can be granted. */
    fun interface PermissionRetryAction {
        fun invoke()
    }
}
