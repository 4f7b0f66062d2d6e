package menu

import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider

/** A toolbar menu item with its own action view: the item, its icon view and its provider. */
interface MenuItemActions {
    val icon: View?
    val actionProvider: ActionProvider?
    fun getMenuItem(): MenuItem
}
