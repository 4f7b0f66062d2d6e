package app.shoppingcart.ui

import android.content.Context
import android.view.View

/** A screen part that handles a click through its presenter. */
interface PresenterHolder {
    val context: Context
    fun handleClick(view: View?)
}
