package app.brivanor.forgetcard

/** The code was sent: open the verify page. */
object NavigateToVerifyCode
