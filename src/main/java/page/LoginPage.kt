package page

/** The login pages the main screen opens: their route value is [value]. */
enum class LoginPage(val value: Int) {
    ResetPassword(1),
    Register(2),
    CellPhoneVerify(3);

    companion object {
        @JvmStatic
        fun of(value: Int): LoginPage = values().firstOrNull { it.value == value } ?: Register
    }
}
