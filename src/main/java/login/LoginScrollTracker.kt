package login

/** Scrolling the login page takes the focus off the phone input. */
class LoginScrollTracker(private val view: LoginViewImpl) {
    fun notifyScrolled() {
        view.phoneInputController.clearFocus()
    }
}
