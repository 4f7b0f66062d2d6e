package permission

/** Asks again after the rationale was shown. */
fun interface RequestAgainInvokable {
    fun invoke()
}
