package com.torlanix.module.shoppingcart.ui.checksalepage

import android.content.Context
import android.widget.LinearLayout
import retailstore.StoreMode

/** The cart's store choice (plain: the cart in the build shows none); a tap leads to the store picker for [currentMode]. */
class ShoppingCartRetailStoreSelector(context: Context) : LinearLayout(context) {
    var currentMode: StoreMode? = null
}
