/*
 * Checks clicks that move between screens: the screenshot prompt at launch, a coupon ticket's
 * button, a store page's map button and the dialog for a pay app that is not installed.
 * ShadowGoogleApiAvailability swaps the Play services check for a shared value the test sets,
 * defaulting to SERVICE_MISSING. instrumentedPackages lets Robolectric apply that shadow to the
 * library class. Tests click and then idle the main looper, find fragments by type with shown, and
 * build the next screen from the recorded intent with holder. Shared state the tests change, the
 * backend's shop entry and the shadow's result, is restored in finally blocks.
 */
package app.melrabex

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.JsonParser
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.base.melrabex.ScreenshotRequestDialog
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import com.torlanix.o2oshop.dotNet.CustomMapFragment
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment
import com.torlanix.postnotification.PostNotificationDialog
import com.torlanix.px.PXPayNotInstallDialogFragment
import link.LinkRouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import support.AppTest

/** Play services as the test sets them (Robolectric's device has none). */
@Implements(GoogleApiAvailability::class)
class ShadowGoogleApiAvailability {
    /**
     * Returns the shared result whatever context is passed.
     */
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = result

    companion object {
        /**
         * Companion state shared by every test in the run, so a test that changes it must set it
         * back to SERVICE_MISSING.
         */
        var result = ConnectionResult.SERVICE_MISSING
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowGoogleApiAvailability::class], instrumentedPackages = ["com.google.android.gms.common"])
class RouteClickListenerTest : AppTest() {
    /**
     * The first fragment of type T now in the activity's fragment manager, or null if none.
     */
    private inline fun <reified T> FragmentActivity.shown(): T? = supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /**
     * Idling after the click lets work the click posted, such as fragment transactions and
     * dialogs, run before the caller asserts.
     */
    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the screen that [from] started in the fragment holder. */
    private fun holder(from: FragmentActivity): ContentFragmentHolderActivity =
        Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

    @Test
    fun cancellingTheScreenshotPromptLeavesDetectionOffAndGoesOnWithThePopups() {
        // The shop entry is changed in place in the backend's state, so its two original values
        // are saved and put back in the finally block.
        val shop = backend.state().getAsJsonObject("shops").getAsJsonObject("1")
        val toggles = shop.get("featureToggles")
        val settings = shop.get("vipDisplaySettings")
        // With these settings the launch is expected to show the screenshot request dialog.
        shop.add("featureToggles", JsonParser.parseString("""{"ScreenshotProof":false}"""))
        shop.add("vipDisplaySettings", JsonParser.parseString("""{"IsInfoSecurityEnable":true,"isEnableMembershipCard":true,"isEnableStoredValue":false,"isEnableStampPoint":false}"""))
        try {
            val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
            // Builds MainActivity from the intent the welcome screen started, once it has started
            // one.
            waitUntil { shadowOf(welcome).peekNextStartedActivity() != null }
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
            waitUntil { main.shown<ScreenshotRequestDialog>() != null }

            // Cancelling is expected to close the prompt, leave detection off and still let the
            // notification dialog appear after it.
            click(main.shown<ScreenshotRequestDialog>()!!.requireView().findViewById(R.id.screenshot_request_cancel))
            assertNull(main.shown<ScreenshotRequestDialog>())
            assertFalse(main.isScreenshotDetecting)
            waitUntil { main.shown<PostNotificationDialog>() != null }
        } finally {
            shop.add("featureToggles", toggles)
            shop.add("vipDisplaySettings", settings)
        }
    }

    @Test
    fun aTicketsButtonRunsItsAction() {
        val ticket = CouponTicketView(ApplicationProvider.getApplicationContext())
        var used = 0
        ticket.setOnButtonClick { used++ }
        click(ticket.button)
        assertEquals(1, used)
    }

    @Test
    fun aStorePageOpensTheStoreOnTheMapWhenPlayServicesAreThere() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        LinkRouterHolder.handler!!.resolveUrl("https://shop.torlanix.com/storedetail/1/12")!!.execute(main)
        val page = holder(main)
        val store = page.shown<O2OStoreDetailFragment>()!!
        // The store's data loads asynchronously; asserting before it arrives would read an empty
        // page.
        waitUntil { store.locationData != null }
        assertEquals("Taipei Main Store", store.nameText.text.toString())

        // Without Play services the button opens nothing.
        click(store.mapButton)
        assertNull(shadowOf(page).peekNextStartedActivity())

        // SUCCESS holds only for this click; restoring it in finally keeps a failed click from
        // leaving it set for later tests.
        ShadowGoogleApiAvailability.result = ConnectionResult.SUCCESS
        try {
            click(store.mapButton)
        } finally {
            ShadowGoogleApiAvailability.result = ConnectionResult.SERVICE_MISSING
        }
        // Builds the activity the store page started and expects its map to list this one store's
        // location code with the detail shop type.
        val map = holder(page).shown<CustomMapFragment>()!!
        assertEquals(listOf("TP012"), map.locations.map { it.outerLocationCode })
        assertEquals(CustomMapFragment.ShopType.SHOP_TYPE_DETAIL, map.shopType)
    }

    @Test
    fun withoutPxPayItsLinkOffersTheDownloadAndNextTimeCloses() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling runs the transaction that shows the not installed dialog.
        LinkRouterHolder.handler!!.resolveUrl("https://shop.torlanix.com/v2/shop/customlinkrelay?type=pxpay")!!.execute(main)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = main.shown<PXPayNotInstallDialogFragment>()!!

        // The next time button is expected to close the dialog and start nothing.
        click(dialog.requireView().findViewById(R.id.custom_view_pxpay_not_install_next_time))
        assertNull(main.shown<PXPayNotInstallDialogFragment>())
        assertNull(shadowOf(main).peekNextStartedActivity())
    }
}
