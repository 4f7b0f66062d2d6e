package theme

/**
 * The keys of the shop's theme colours.
 */
enum class ThemeKeys {
    mainThemeColor,
    subThemeColor;

    companion object {
        /** The key of the colour that tints the pages' sub-theme parts (tabs, headers). */
        @JvmStatic
        fun getDefault(): ThemeKeys = subThemeColor

        /** The key of the shop's primary colour (checked filter options). */
        @JvmStatic
        fun primary(): ThemeKeys = mainThemeColor

        @JvmStatic
        fun mainThemeKey(): String = mainThemeColor.name

        @JvmStatic
        fun subThemeKey(): String = subThemeColor.name
    }
}
