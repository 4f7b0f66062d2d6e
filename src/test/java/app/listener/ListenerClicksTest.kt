/*
 * Clicks through several small handlers on pages built by the support holder, on top of AppTest's
 * shared setup. The first test seeds three browse record ids, switches the history page between
 * grid, large and list layouts, then clears it after confirming a question dialog. The second
 * covers the gated loyalty point route, the coupon login button, the mark-all-read confirmation,
 * an options group toggle and two DialogClickHandler cases. Login state set in the second test is
 * undone within it.
 */
package app.listener

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.helper.LoginHelper
import app.listview.ListViewType
import app.member.LoyaltyPointItemView
import app.ui.listitem.TelreMexItem
import com.torlanix.R
import com.torlanix.base.views.dialog.QuestionDialogFragment
import com.torlanix.category.salepagelisthistory.BrowseRecordPreferences
import com.torlanix.category.salepagelisthistory.TelreMexHistoryFragment
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.nineyirouter.RouteTable
import com.torlanix.notify.NotifyTabFragment
import com.torlanix.views.OptionsCheckGroup
import config.AppConfig
import cytero.detail.CouponDetailView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import salepage.list.SalePageViewType
import support.AppTest
import support.frame
import support.holder

@RunWith(RobolectricTestRunner::class)
class ListenerClicksTest : AppTest() {
    @Test
    fun browseHistoryClearsAfterAskingAndSwitchesLayoutWithOneDecoration() {
        // Three comma-separated ids in the browse record preference become the page's three rows.
        BrowseRecordPreferences(ApplicationProvider.getApplicationContext()).preferences.edit()
            .putString("com.torlanix.browse.record", "101,102,103").commit()
        val activity = holder(TelreMexHistoryFragment::class.java)
        val page = activity.frame<TelreMexHistoryFragment>()
        assertEquals(3, page.adapter.itemCount)

        page.modeBanner.buttons.getValue(SalePageViewType.GRID).performClick()
        assertEquals(ListViewType.GRID, page.viewType)
        assertEquals(TelreMexItem.Type.GRID, page.adapter.itemType)
        // Grid mode uses a GridLayoutManager with two spans; list mode keeps the same manager
        // class with one span, as the later cast expects.
        assertEquals(2, (page.getRecyclerView().layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanCount)
        page.modeBanner.buttons.getValue(SalePageViewType.LARGE).performClick()
        // Going through LARGE before LIST changes layout twice more; a single decoration
        // afterwards shows switching does not stack another one each time.
        page.modeBanner.buttons.getValue(SalePageViewType.LIST).performClick()
        assertEquals(1, (page.getRecyclerView().layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanCount)
        assertEquals(1, page.getRecyclerView().itemDecorationCount)

        page.clearButton.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        // The question is a DialogFragment looked up by its tag, which exists only after pending
        // transactions run.
        val question = activity.supportFragmentManager.findFragmentByTag("com.torlanix.dialog.questionDialog") as QuestionDialogFragment
        (question.dialog as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, page.adapter.itemCount)
        // Clearing writes an empty string rather than removing the key; a missing key would return
        // the null default and fail.
        assertEquals("", page.prefs.preferences.getString("com.torlanix.browse.record", null))
    }

    @Test
    fun smallClickActionsOfTheMemberZoneCouponNotificationsAndLoginPages() {
        val activity = holder(NotifyTabFragment::class.java)

        // loyalty points: a gated route, so the login screen opens first
        LoyaltyPointItemView(activity).performClick()
        // Logged out, the click leads to the login screen instead of the loyalty point page.
        val gate = shadowOf(activity).nextStartedActivity
        assertEquals(LoginMainActivity::class.java.name, gate.component!!.className)
        LoginHelper.login("token")
        LoyaltyPointItemView(activity).performClick()
        // The expected class is read from the route table, so the check follows whatever
        // destination that route maps to.
        assertEquals(RouteTable.get("com.torlanix.base.router.args.MemberLoyaltyPoint")!!.destination.name, shadowOf(activity).nextStartedActivity.component!!.className)
        LoginHelper.logout()

        CouponDetailView(activity).loginButton.performClick()
        assertEquals(LoginMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        val notify = activity.frame<NotifyTabFragment>()
        notify.markAllReadButton.performClick()
        // This confirmation is a framework AlertDialog, so Robolectric's latest alert dialog is
        // the one just shown.
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.notify_check_mark_all_read), shadowOf(confirm).message.toString())
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(confirm.isShowing)
        // The negative button closes the dialog and leaves allRead false; only the positive button
        // on a second dialog sets it.
        assertFalse(notify.allRead.value!!)
        notify.markAllReadButton.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(notify.allRead.value!!)

        val options = OptionsCheckGroup(activity)
        // This group is attached to the content frame; a second click on the first option unticks
        // it again.
        activity.findViewById<ViewGroup>(R.id.content_frame).addView(options)
        options.firstOption.performClick()
        assertTrue(options.checkState.firstChecked)
        assertTrue(options.firstOption.isChecked)
        options.firstOption.performClick()
        assertFalse(options.firstOption.isChecked)

        val checksum = LoginChecksumFragment()
        // Added without a container and with a back stack entry; after the positive click below,
        // its confirmation is true and it is no longer added.
        activity.supportFragmentManager.beginTransaction().add(checksum, "checksum").addToBackStack("checksum").commit()
        activity.supportFragmentManager.executePendingTransactions()
        // The same handler class is built with 1 for the fragment here and with 2 for the activity
        // below; each case is checked by its own effect.
        val prompt = AlertDialog.Builder(activity).setPositiveButton("OK", DialogClickHandler(checksum, 1)).show()
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, checksum.confirmation.value)
        assertFalse(checksum.isAdded)
        assertFalse(prompt.isShowing)

        // Called directly with the earlier prompt as the dialog; the result is a view intent
        // opening AppConfig.apiHost.
        DialogClickHandler(activity, 2).onClick(prompt, DialogInterface.BUTTON_POSITIVE)
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(AppConfig.apiHost, browser.dataString)
    }
}
