/*
 * Exposes one boolean flag kept in a private SharedPreferences file, read and written through
 * PreferenceDelegate, with false as the value before anything is stored.
 */
package app.productcard3

import android.content.Context
import preference.PreferenceDelegate

class ShoppingCartExtraBuySwitch(val context: Context) {
    var isNewVersionShoppingCartExtraBuyEnable: Boolean by PreferenceDelegate(
        lazy {
            context.getSharedPreferences(
                SHOPPING_CART_EXTRA_BUY_PREFERENCE_NAME,
                Context.MODE_PRIVATE
            )
        }.value,
        SHOPPING_CART_EXTRA_BUY_PREFERENCE_KEY,
        false
    )
}

private const val SHOPPING_CART_EXTRA_BUY_PREFERENCE_NAME =
    "com.torlanix.productcard.Switch"

/**
 * The key is the file name with a suffix, so it shares the file's prefix.
 */
private const val SHOPPING_CART_EXTRA_BUY_PREFERENCE_KEY =
    "$SHOPPING_CART_EXTRA_BUY_PREFERENCE_NAME.isEnable"
