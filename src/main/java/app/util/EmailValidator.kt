package app.util

/** Whether a text is an e-mail address (name@domain.tld). */
object EmailValidator {
    private val pattern = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")

    @JvmStatic
    fun isValid(email: String): Boolean = pattern.matches(email)
}
