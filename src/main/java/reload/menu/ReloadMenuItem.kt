/*
 * Adapts a MenuItem to MenuItemActions, exposing the item itself, the icon view inside its action
 * view, and its action provider when that is a ReloadActionProvider.
 */
package reload.menu

import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import com.torlanix.base.menu.reloadview.ReloadActionProvider
import menuitem.MenuItemActions

class ReloadMenuItem(private val menuItem: MenuItem) : MenuItemActions {

    override fun getIcon(): View? = menuItem.actionView?.findViewById<TextView>(ReloadMenuIds.reloadIconId)

    /**
     * A provider of any other type gives null, as does a missing one.
     */
    override fun getActionProvider(): ActionProvider? = MenuItemCompat.getActionProvider(menuItem) as? ReloadActionProvider

    override fun getMenuItem(): MenuItem = menuItem
}
