package menuitem

import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider

/** A toolbar menu item with an action view: its icon, its provider and the item. */
interface MenuItemActions {
    fun getIcon(): View?
    fun getActionProvider(): ActionProvider?
    fun getMenuItem(): MenuItem
}
