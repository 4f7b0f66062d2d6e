package app.shoppingcart.ui

import android.view.View

/** A screen part that handles a click through its presenter. */
interface PresenterHolder {
    fun handleClick(view: View?)
}
