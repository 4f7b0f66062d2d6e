/*
 * Inflates the reload menu resource into a bare MenuBuilder inside an AppCompatActivity built by
 * Robolectric. It then wraps the first item in ReloadMenuItem and checks that the wrapper yields a
 * ReloadActionProvider and the expected icon id.
 */
package reload.menu

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import com.torlanix.base.menu.reloadview.ReloadActionProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReloadMenuItemTest {
    @Test
    fun theReloadMenuItemFindsItsProviderAndIcon() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val menu = MenuBuilder(activity)
        // getItem(0) below relies on the reload item being the first item this resource declares.
        SupportMenuInflater(activity).inflate(ReloadMenuIds.reloadMenuId, menu)
        val item = ReloadMenuItem(menu.getItem(0))
        assertTrue(item.getActionProvider() is ReloadActionProvider)
        // The !! fails the test with a NullPointerException if the wrapper finds no icon, before
        // the ids are compared.
        assertEquals(ReloadMenuIds.reloadIconId, item.getIcon()!!.id)
    }
}
