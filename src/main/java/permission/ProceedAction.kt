package permission

/** Goes on with a request after its rationale was shown. */
fun interface ProceedAction {
    fun invoke()
}
