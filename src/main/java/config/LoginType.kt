package config

/** How the member signs in on the login screen (set on the screen's view model). */
enum class LoginType { ThirdParty, Facebook, Line }
