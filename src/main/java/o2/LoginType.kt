package o2

/** How a sign-in that ends on the social sign-in register page began: with a phone number or a social account. */
enum class LoginType { PhoneSignIn, SocialSignIn }
