package permission

/** Goes on with the permission request after the rationale was shown. */
fun interface ProceedAction {
    fun invoke()
}
