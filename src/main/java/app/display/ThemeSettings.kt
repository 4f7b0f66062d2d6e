package app.display

import theme.ThemeKeys

/** The theme colour key in use. */
object ThemeSettings {
    @JvmStatic
    fun current(): ThemeKeys = ThemeKeys.mainThemeColor
}
