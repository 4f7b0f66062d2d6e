package app.brivanor.forgetcard

/**
 * An object to handle the error messages for verify code fragments
 *
 * @property message error message. If no message, use default system error.
 */
data class ShowErrorMessage(
    val message: String? = null, val shouldGoBack: Boolean = false
)
