package forgetcard

/** The forgotten-card page's presenter (its area brings it): the confirm step. */
interface ForgetCardPresenter {
    fun confirm(resend: Boolean)
}
