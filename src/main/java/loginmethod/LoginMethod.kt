package loginmethod

/** The sign-in method of the shop's own (third-party) login. */
enum class LoginMethod { ThirdPartyLogin }
