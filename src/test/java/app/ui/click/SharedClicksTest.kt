/*
 * Clicks through many shared UI pieces hosted in one ContentFragmentHolderActivity that shows
 * StoreCouponListFragment. The pieces include the member barcode dialog, SKU quantity, floating
 * toolbox, coupon links, the order progress panel, popups and sheets, the wallet and passcode, the
 * main drawer, the navigation page, the activity detail login, the radio banner and a bottom-sheet
 * scrim. Results are read from started activity class names, recorded analytics and DataManager
 * events, preferences and view state. Clicks that need a member are wrapped in login and logout.
 * The main looper is idled after clicks whose effects are posted.
 */
package app.ui.click

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.helper.AnalyticsTracker
import app.helper.DataManager
import app.helper.LoginHelper
import app.jalbevik.model.ToolboxItem
import app.wallet.ui.BaseModel
import app.wallet.ui.UseCase
import com.garravio.sdk.wallet.PasscodeStateHolder
import com.garravio.sdk.wallet.WalletFragment
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.base.views.custom.NyBottomSheetDialog
import com.torlanix.brivanor.barcode.membarcode.MemberBarCodeDialogFragment
import com.torlanix.brivanor.v3.cardmanager.pointtransfer.CardPointTransferBottomSheet
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.jalbevik.view.JalbeVik
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.navigationpage.NavigationPageActivity
import com.torlanix.navigationpage.NavigationPageFragment
import com.torlanix.nineyirouter.RouteTable
import com.torlanix.product.sku.QtyLayout
import com.torlanix.referee.EmployeeReferralCodePopup
import gl.OrderProgressDelegate
import gl.PanelState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.ContextHelper
import preferences.PreferenceType
import preferences.PreferencesHelper
import salepage.list.SalePageViewType
import support.AppTest
import support.show

@RunWith(RobolectricTestRunner::class)
class SharedClicksTest : AppTest() {
    /**
     * The redirect args name StoreCouponListFragment, so the holder's content_frame has that
     * fragment for the coupon check.
     */
    private fun activity(): FragmentActivity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), ContentFragmentHolderActivity::class.java)
            .putExtras(com.torlanix.base.router.args.ContentRedirectActivityArgs(StoreCouponListFragment::class.java.name, null).toBundle())
    ).setup().get()

    /**
     * Finds the single view in the toolbox dialog's window with this text; single throws on zero
     * or several matches.
     */
    private fun JalbeVik.row(text: String): View =
        ArrayList<View>().also { toolboxDialog.window!!.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()

    /**
     * Removes the next started intent and returns its class name, or null if nothing was started.
     */
    private fun FragmentActivity.started(): String? = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun memberBarcodeDialogDrawsTheCopiedBarcodeOpensCardsAndCloses() {
        val activity = activity()
        // commit writes synchronously, so the values are stored before the dialog reads them.
        ContextHelper.getPreferences(activity).edit().putString("com.login.member.barcode", "M123456").putLong("com.login.member.gender", 2L).commit()
        var told = false
        val dialog = activity.show(MemberBarCodeDialogFragment().apply { dismissListener = MemberBarCodeDialogFragment.DismissListener { told = true } })
        // The barcode is drawn asynchronously; the wait ends once the image holds a bitmap.
        waitUntil { dialog.imageView.value.drawable is BitmapDrawable }
        assertEquals(View.GONE, dialog.progressBar.value.visibility)
        // The values written above are expected in the BrivaNor preferences as well.
        val brivaNor = PreferencesHelper.getPreferences(activity, PreferenceType.BrivaNor)
        assertEquals("M123456", brivaNor.getString("com.login.member.barcode", null))
        assertEquals(2L, brivaNor.getLong("com.login.member.gender", 0))

        // The logout follows at once; the started intent is already queued and is checked
        // afterwards.
        LoginHelper.login("token")
        dialog.manageButton.performClick()
        LoginHelper.logout()
        assertEquals(com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity::class.java.name, activity.started())
        dialog.closeButton.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        // Closing calls the dismiss listener and removes the dialog.
        assertTrue(told)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun skuQuantityToolboxAndCouponLinks() {
        val activity = activity()
        // The quantity cannot go above 2.
        val qty = QtyLayout(activity).apply { maxQty.value = 2 }
        var asked = 0
        // With no SKU selected, plus asks the selector instead of changing the quantity.
        qty.skuSelector = { asked++ }
        qty.plusButton.performClick()
        assertEquals(1, asked)
        qty.selectedSkuProperty.value = "sku-1"
        // With a SKU selected, plus raises the quantity to 2, and the next click stays at the
        // maximum of 2.
        qty.plusButton.performClick()
        // The quantity change is posted, so the looper is idled before the read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, qty.qty.value)
        qty.plusButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, qty.qty.value)

        val toolbox = JalbeVik(activity)
        // Two items: share at position 0 and coupons at position 1.
        toolbox.presenter.items = listOf(ToolboxItem("7", ToolboxItem.Info("share", "Share"), 0), ToolboxItem("8", ToolboxItem.Info("coupon", "Coupons"), 1))
        toolbox.firstView.performClick()
        assertTrue(toolbox.toolboxDialog.isShowing)
        // While the dialog shows, the second view is hidden.
        assertEquals(View.GONE, toolbox.secondView.visibility)
        val events = DataManager.getInstance().events
        // Marks the event count so that only events from the clicks below are counted.
        val logged = events.size
        toolbox.row("Coupons").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The event holds the "Floating tool" label, the item's key and name, and its id "8".
        assertEquals(DataManager.Event("Floating tool", "coupon", "Coupons", null, null, "8"), events.last())
        assertFalse(toolbox.toolboxDialog.isShowing)
        assertEquals(View.VISIBLE, toolbox.secondView.visibility)
        // true means the long click was handled.
        assertTrue(toolbox.firstView.performLongClick())
        toolbox.row("Close").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Two events with id "8" have been logged since the mark.
        assertEquals(2, events.drop(logged).count { it.id == "8" })
        assertFalse(toolbox.toolboxDialog.isShowing)

        val exchange = Robolectric.buildActivity(CouponPointExchangeListActivity::class.java).setup().get()
        exchange.collectedButton.performClick()
        // The collected button opens the activity registered for the coupon main route.
        assertEquals(RouteTable.get("com.torlanix.base.router.args.coupon.CouponMainActivityV2")!!.destination.name, exchange.started())

        val store = activity.supportFragmentManager.findFragmentById(com.torlanix.R.id.content_frame) as StoreCouponListFragment
        store.moreButton.performClick()
        val coupons = shadowOf(activity).nextStartedActivity
        // The more button opens coupon main with couponType "Store".
        assertEquals(CouponMainActivityV2::class.java.name to "Store", coupons.component!!.className to coupons.getStringExtra("couponType"))

        // attach comes before any click on the panel's views.
        val panel = OrderProgressDelegate(activity).apply { attach() }
        val tracked = AnalyticsTracker.getDefaultInstance().trackedEvents
        val mark = tracked.size
        // Marks the tracked events so only the two clicks below are compared.
        panel.binding.progressPanel.performClick()
        // stateEvents holds a wrapped event, so value.value gives the latest panel state.
        assertEquals(PanelState.Expand, panel.viewModel().stateEvents.value.value!!.state)
        LoginHelper.login("token")
        panel.binding.orderListButton.performClick()
        LoginHelper.logout()
        assertEquals(ContentFragmentHolderActivity::class.java.name, activity.started())
        assertEquals(listOf("Click to expand", "Order list"), tracked.drop(mark).map { it.second })
    }

    @Test
    fun popupWalletAndNavigationButtons() {
        val activity = activity()
        var unbound = false
        val unbind = activity.show(UnbindAndTransferPointMemberCardPopup().apply { onClickAction = { unbound = true } })
        unbind.actionButton.performClick()
        assertTrue(unbound)
        val sheet = activity.show(CardPointTransferBottomSheet())
        sheet.closeButton.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertFalse(sheet.isAdded)
        val referral = activity.show(EmployeeReferralCodePopup())
        // The popup turns the window to full brightness; closing it puts back -1.0, which lets the
        // system brightness apply.
        assertEquals(1.0f, activity.window.attributes.screenBrightness)
        referral.closeButton.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals(-1.0f, activity.window.attributes.screenBrightness)
        assertFalse(referral.isAdded)

        val channels = ArrayList<String>()
        val wallet = activity.show(WalletFragment().apply {
            // Replaces the wallet's use case with one that records each requested channel.
            useCase = object : UseCase<BaseModel> {
                override suspend fun requestChannel(channel: String) {
                    channels.add(channel)
                }
            }
        })
        wallet.smsButton.performClick()
        // The same button is clicked again through the shared dispatching listener, so "sms" is
        // recorded twice.
        app.ui.listitem.DispatchingClickListener(wallet, 8).onClick(wallet.smsButton)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("sms", "sms"), channels)
        // Both requests have finished, so loading is off.
        assertEquals(false, wallet.viewModel.value.isLoading.value)
        wallet.closeButton.performClick()
        var deleted = false
        val passcode = activity.show(PasscodeStateHolder().apply { onDelete = { deleted = true } })
        passcode.deleteButton.performClick()
        // Runs pending removals so isAdded reflects the close and delete clicks.
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(deleted)
        assertFalse(wallet.isAdded || passcode.isAdded)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.drawerButton.performClick()
        assertEquals(NavigationPageActivity::class.java.name, main.started())
        // The drawer click is tracked under "Sidebar".
        assertEquals("Sidebar", AnalyticsTracker.getDefaultInstance().trackedEvents.last().second)

        val navigation = NavigationPageFragment()
        // commitNow adds the fragment synchronously without a container, so its binding is ready
        // at once.
        activity.supportFragmentManager.beginTransaction().add(navigation, "navigation").commitNow()
        navigation.binding.imageView.performClick()
        assertTrue(navigation.scrolledToTop)
        // The top button scrolls to the top and then hides itself.
        assertEquals(View.GONE, navigation.binding.imageView.visibility)

        val detail = Robolectric.buildActivity(ActivityDetailActivity::class.java).setup().get()
        detail.loginButton.performClick()
        assertEquals(LoginMainActivity::class.java.name, detail.started())

        val banner = RadioBannerV2(activity)
        banner.listIcon.performClick()
        // getValue throws if the banner has no LIST button.
        assertTrue(banner.buttons.getValue(SalePageViewType.LIST).isChecked)

        val sheetDialog = NyBottomSheetDialog(activity)
        val scrim = View(activity).also { sheetDialog.setScrimView(it) }
        // The scrim click hides both the sheet and the scrim.
        scrim.performClick()
        assertTrue(sheetDialog.visibility == View.GONE && scrim.visibility == View.GONE)
    }
}
