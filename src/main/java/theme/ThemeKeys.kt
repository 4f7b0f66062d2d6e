package theme

/**
 * The keys of the shop's theme colours.
 */
enum class ThemeKeys {
    mainThemeColor,
}
