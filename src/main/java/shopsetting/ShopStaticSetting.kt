package shopsetting

/** The shop's static settings: whether its own login page sends members back to the app's login. */
data class ShopStaticSetting(val shouldRedirect: Boolean)
