/*
 * Holds the reload menu resource and the id of its icon view.
 */
package reload.menu

import base.R

object ReloadMenuIds {
    val reloadMenuId = R.menu.reload_menu
    val reloadIconId = R.id.action_view_reload_icon
}
