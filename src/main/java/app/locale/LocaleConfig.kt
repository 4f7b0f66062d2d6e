package app.locale

/**
 * The app's locale settings. The first commit reads none of its members.
 */
class LocaleConfig
