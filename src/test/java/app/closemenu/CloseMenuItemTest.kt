/*
 * Inflates the close menu into a MenuBuilder on a set-up detail activity and wraps its first item
 * in CloseMenuItem. The test then checks that the item's action provider is a CloseActionProvider
 * and that clicking its icon view finishes the activity.
 */
package app.closemenu

import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.base.menu.closeview.CloseActionProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CloseMenuItemTest {
    @Test
    fun theCloseItemsIconClosesTheScreen() {
        val activity = Robolectric.buildActivity(ActivityDetailActivity::class.java).setup().get()
        val menu = MenuBuilder(activity)
        SupportMenuInflater(activity).inflate(CloseMenuIds.closeMenuResId, menu)

        val item = CloseMenuItem(menu.getItem(0))
        assertTrue(item.actionProvider is CloseActionProvider)
        item.icon!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
