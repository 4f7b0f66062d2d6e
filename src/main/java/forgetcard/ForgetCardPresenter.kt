package forgetcard

/** The forgotten-card page's presenter (its area brings it): the confirm step. */
interface ForgetCardPresenter {
    fun confirm(resend: Boolean)

    /** The confirm dialog's answer, under the name the forgotten-card dialogs give it. */
    fun onDialogResult(resend: Boolean) = confirm(resend)

    /** The page the presenter drives. */
    val view: View

    interface View {
        fun onDialogConfirmed()
    }
}
