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

        @JvmStatic
        fun mainThemeKey(): String = mainThemeColor.name

        @JvmStatic
        fun subThemeKey(): String = subThemeColor.name
    }
}
