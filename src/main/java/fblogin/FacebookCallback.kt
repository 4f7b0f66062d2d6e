package fblogin

/** The login screen's side of a Facebook sign-in. */
interface FacebookCallback {
    fun onStart()
    fun onCancel()
    fun onError()
    fun onSuccess()
}
