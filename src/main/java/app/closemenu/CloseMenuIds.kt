/*
 * Exposes the close menu resource and its close icon view id as values.
 */
package app.closemenu

import resources.R

object CloseMenuIds {
    val closeMenuResId: Int = R.menu.close_menu
    val closeIconResId: Int = R.id.action_view_close_icon
}
