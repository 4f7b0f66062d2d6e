/*
 * Exposes product-card feature settings from a private SharedPreferences file, each property
 * delegated to PreferenceDelegate with its own key and default.
 */
package app.productcard4

import android.content.Context
import android.content.SharedPreferences
import preference.PreferenceDelegate

class ProductCardConfig(
    private val context: Context,
) {
    /**
     * Read while the delegates below are built, so this lazy load happens during construction.
     */
    val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.productcard.Config", Context.MODE_PRIVATE)
    }

    /**
     * The property name differs from the key's wording; the key alone decides which stored value
     * is read.
     */
    val isPriceFirst by PreferenceDelegate(
        prefs,
        prefsKey = "com.torlanix.productcard.Config.isSuggestPriceFirstEnable",
        defaultValue = false,
    )

    val isSuggestPriceShowPrice by PreferenceDelegate(
        prefs,
        prefsKey = "com.torlanix.productcard.Config.isSuggestPriceShowPrice",
        defaultValue = false,
    )

    /**
     * This is the only boolean setting here whose default is true.
     */
    val isEnableComingSoon by PreferenceDelegate(
        prefs,
        prefsKey = "com.torlanix.productcard.Config.isEnableComingSoon",
        defaultValue = true,
    )

    val isSalePageGroupEnable by PreferenceDelegate(
        prefs,
        prefsKey = "com.torlanix.productcard.Config.isSalePageGroupEnable",
        defaultValue = false,
    )

    val salePageGroupIconStyle by PreferenceDelegate(
        prefs,
        prefsKey = "com.torlanix.productcard.Config.salePageGroupIconStyle",
        defaultValue = "",
    )

    val salePageGroupShowType by PreferenceDelegate(
        prefs,
        prefsKey = "com.torlanix.productcard.Config.salePageGroupShowType",
        defaultValue = "",
    )
}
