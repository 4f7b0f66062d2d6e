/*
 * Opens screens by link or route from MainActivity and presses their buttons, checking view model
 * flags, view visibility or the dialog that appears. Opening follows one path: the link or route
 * starts an activity from MainActivity, opened() builds ContentFragmentHolderActivity from that
 * recorded intent, and frame<T>() fetches the fragment it shows. The carrier prompt test skips
 * routing and shows the dialog on a bare FragmentActivity. The location test switches the GPS
 * provider through the shadow LocationManager to drive both branches of the nearby button.
 */
package app.listeners2

import android.content.Context
import android.content.DialogInterface
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.helper.LoginHelper
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.brivanor.barcode.einvoicecarrier.EInvoiceCarrierDialogFragment
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.settings.referee.LocationRefereeListFragment
import link.LinkRouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import support.AppTest
import support.frame

@RunWith(RobolectricTestRunner::class)
class ActionClickListenerTest : AppTest() {
    /**
     * Consumes the next intent started from main, so call it once per navigation and only after
     * that navigation has run.
     */
    private fun opened(main: MainActivity): ContentFragmentHolderActivity =
        Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

    @Test
    fun tagCategoryLinkOpensTheScreenWhoseSearchButtonReachesItsViewModel() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The link carries two comma-separated tags, which the page's view model is expected to
        // hold as a list in the same order.
        LinkRouterHolder.handler!!.resolveUrl("https://shop.torlanix.com/tagcategory/夏季,新品")!!.execute(main)
        val page = opened(main).frame<TagCategoryFragment>()
        assertEquals(listOf("夏季", "新品"), page.viewModel.tags)
        // The flag is checked clear first, so the later true can only come from the search click.
        assertFalse(page.viewModel.searchButtonClicked.pending)
        page.searchButton.performClick()
        assertTrue(page.viewModel.searchButtonClicked.pending)
    }

    @Test
    fun carrierPromptsLaterButtonCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val prompt = EInvoiceCarrierDialogFragment()
        prompt.show(activity.supportFragmentManager, "dialog")
        // show only queues the transaction; executing pending transactions attaches the dialog
        // before the click, and the second call applies the dismiss before isAdded is read.
        activity.supportFragmentManager.executePendingTransactions()
        prompt.secondaryButton.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertFalse(prompt.isAdded)
    }

    @Test
    fun verifyCodeScreenShowsTheResendSectionWhenNoCodeCame() {
        LoginHelper.login("token")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RouteFactory.build("com.torlanix.base.router.args.ForgetMemberCardVerifyCodeFragment").navigate(main)
        val page = opened(main).frame<VerifyCodeFragment>()
        // Tapping the not received button is expected to remove the code entry with GONE, not just
        // hide it, and show the resend section.
        page.binding.notReceivedButton.performClick()
        assertEquals(View.GONE, page.binding.verifyCodeContainer.visibility)
        assertEquals(View.VISIBLE, page.binding.resendContainer.visibility)
    }

    @Test
    fun refereesNearbyAskToTurnOnTheLocationServiceUntilItIsOn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RouteFactory.build("com.torlanix.base.router.args.LocationRefereeListFragment").navigate(main)
        val screen = opened(main)
        val page = screen.frame<LocationRefereeListFragment>()
        val location = shadowOf(screen.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // With the GPS provider off, the nearby button is expected to prompt for the location
        // service instead of proceeding.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        page.nearbyButton.performClick()
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(screen.getString(R.string.gps_service_alert_title), shadowOf(prompt).title.toString())
        // The expected message is the alert text formatted with the app name.
        assertEquals(
            screen.getString(R.string.gps_service_alert_message, screen.getString(R.string.app_name)),
            shadowOf(prompt).message.toString(),
        )
        // The positive button, after idling, is expected to open the location source settings
        // screen while the readiness flag stays unset.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(screen).nextStartedActivity.action)
        assertFalse(page.locationServiceReady.pending)

        // Once GPS is on, the same button sets the readiness flag without prompting.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        page.nearbyButton.performClick()
        assertTrue(page.locationServiceReady.pending)
    }
}
