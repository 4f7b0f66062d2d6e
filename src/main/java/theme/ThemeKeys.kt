package theme

/**
 * The keys of the shop's theme colours.
 */
enum class ThemeKeys {
    mainThemeColor,
    subThemeColor;

    companion object {
        @JvmStatic
        fun mainThemeKey(): String = mainThemeColor.name

        @JvmStatic
        fun subThemeKey(): String = subThemeColor.name
    }
}
