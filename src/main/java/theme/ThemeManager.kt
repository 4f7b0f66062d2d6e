package theme

import android.content.Context
import android.content.SharedPreferences
import app.listeners.AppContextHolder
import java.util.Collections

/**
 * The shop's theme colours ("#RRGGBB" strings), as the welcome fetch saved them.
 */
class ThemeManager private constructor(private val prefs: SharedPreferences) {

    /** The saved colour for the key, or null. */
    fun getColor(key: String): String? = prefs.getString(key, null)

    /** The shop's main theme colour when the theme colour is on and one is saved, else [color]. */
    fun themed(color: Int): Int =
        if (config.CmsConfig.getInstance().isThemeColorEnabled()) getColor(ThemeKeys.mainThemeColor.name)?.let { android.graphics.Color.parseColor(it) } ?: color
        else color

    /** The colour of prices: the theme's when one applies, else [color]. */
    fun getThemedPriceColor(color: Int): Int = themed(color)

    /** The saved colour under [key], else the colour resource [colorRes]. */
    fun getColor(key: ThemeKeys, colorRes: Int): Int =
        getColor(key.name)?.let { android.graphics.Color.parseColor(it) } ?: AppContextHolder.appContext.getColor(colorRes)

    /** The saved colour under [key], else the default main theme colour. */
    fun getColor(key: ThemeKeys): Int = getColor(key, com.torlanix.R.color.default_main_theme_color)

    /** The saved colour of the role [regularColor], else [defaultColorInt]: [getColor]. */
    fun getColorOrDefault(defaultColorInt: Int, colorId: Int, regularColor: String): Int = getColor(defaultColorInt, colorId, regularColor)

    /** [color] as the theme shows it: the shop's main theme colour when one applies. */
    fun resolveColor(color: Int): Int = themed(color)

    /** The saved colour of the role [type] (a ColorType name), else [defaultColor]. */
    fun getColor(defaultColor: Int, colorRes: Int, type: String): Int =
        getColor(type)?.let { android.graphics.Color.parseColor(it) } ?: defaultColor

    /** The saved colour of [key], else the colour resource [colorRes]. */
    fun resolveMainThemeColor(key: String, colorRes: Int): Int =
        getColor(key)?.let { android.graphics.Color.parseColor(it) } ?: AppContextHolder.appContext.getColor(colorRes)

    fun resolveSubThemeColor(key: String, colorRes: Int): Int = resolveMainThemeColor(key, colorRes)

    fun setColor(key: String, color: String) {
        prefs.edit().putString(key, color).apply()
        colorCache[key] = color
    }

    /** Gives a button the shop's main theme colour as its background, once one is saved. */
    fun styleButton(button: android.widget.TextView) {
        getColor(ThemeKeys.mainThemeColor.name)?.let { button.setBackgroundColor(android.graphics.Color.parseColor(it)) }
    }

    /** A themed view back in the theme's style: [styleButton]. */
    fun applyTheme(view: android.widget.TextView) = styleButton(view)

    /** [styleButton] under the LINE privacy dialog's name. */
    fun applyButtonTheme(button: android.widget.TextView) = styleButton(button)

    companion object {
        /** Colours already read, by key. */
        @JvmField
        val colorCache: MutableMap<String, String?> = Collections.synchronizedMap(HashMap())

        @JvmStatic
        fun getInstance(): ThemeManager =
            ThemeManager(AppContextHolder.appContext.getSharedPreferences("com.torlanix.theme", Context.MODE_PRIVATE))
    }
}
