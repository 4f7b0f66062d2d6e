package loginplatform

/** The sign-in platform a login went through (for the analytics of a finished login). */
enum class LoginPlatform { FacebookLogin, LineLogin }
