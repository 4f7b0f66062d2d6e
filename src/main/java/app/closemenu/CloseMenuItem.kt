/*
 * Wraps a MenuItem to supply its close icon view and its close action provider through
 * MenuItemActions. Both properties are computed on each read, so they follow the item's current
 * action view and provider.
 */
package app.closemenu

import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import com.torlanix.base.menu.closeview.CloseActionProvider
import menu.MenuItemActions

class CloseMenuItem(private val menuItem: MenuItem) : MenuItemActions {

    override val icon: View?
        get() = menuItem.actionView?.findViewById<TextView>(CloseMenuIds.closeIconResId)

    override val actionProvider: ActionProvider?
        get() {
            // Returns the provider only when it is a CloseActionProvider; any other provider, or
            // none, yields null.
            return when (val actionProvider = MenuItemCompat.getActionProvider(menuItem)) {
                is CloseActionProvider -> actionProvider
                else -> null
            }
        }

    override fun getMenuItem(): MenuItem {
        return menuItem
    }
}
