/*
 * Drives click handlers on several screens through the support helpers holder, frame and show, and
 * checks what each click leaves behind. The covered handlers are checksum sign-in, the brand
 * filter sheet's clear and apply buttons, three popups' close and confirm buttons, a
 * DispatchingClickListener on the store coupon page, and the history mode banner. State is checked
 * in the fake backend, in AnalyticsTracker, in the fragment manager and in the started intents.
 */
package app.ui.listitem

import android.view.View
import androidx.core.os.bundleOf
import app.helper.AnalyticsTracker
import app.helper.LoginHelper
import com.torlanix.brivanor.evlalin.LineBindingSuccessPopup
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup
import com.torlanix.category.salepagelisthistory.TelreMexHistoryFragment
import com.torlanix.module.coupon.ui.store.CouponStorePage
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import popup.ActionPopup
import pricefilter.PageQueryOptions
import salepage.list.SalePageViewType
import support.AppTest
import support.frame
import support.holder
import support.show

@RunWith(RobolectricTestRunner::class)
class DispatchingClickListenerTest : AppTest() {
    @Test
    fun checksumSubmitSignsInWithTheRightCodeAndSendsTheConsents() {
        // SMS codes are keyed as country code, dash, phone number; the fragment gets the same code
        // and phone in its arguments, so its submission matches this entry.
        val codes = backend.state().getAsJsonObject("smsCodes")
        codes.addProperty("886-912345678", "246810")
        val activity = holder(LoginChecksumFragment::class.java, bundleOf("countryCode" to "886", "cellPhone" to "912345678", "rememberMe" to true))
        val page = activity.frame<LoginChecksumFragment>()
        // A wrong code first: the test expects an alert dialog and still no sign-in.
        page.mEtChecksum.setText("111111")
        page.submitButton.performClick()
        waitUntil { ShadowAlertDialog.getLatestDialog()?.isShowing == true }
        assertFalse(LoginHelper.isLogin())

        // The test expects this tap to turn on isAgreeTerms and nothing else, while rememberMe
        // comes true from the bundle, giving true, false, false, false, true.
        page.optionsCheckGroup!!.firstOption.performClick()
        page.mEtChecksum.setText("246810")
        page.submitButton.performClick()
        waitUntil { LoginHelper.isLogin() }
        val consents = backend.state().getAsJsonArray("members")[0].asJsonObject.getAsJsonObject("consents")
        assertEquals(listOf(true, false, false, false, true),
            listOf("isAgreeTerms", "isSubscribeEmail", "isSubscribeSms", "isNotify", "rememberMe").map { consents.get(it).asBoolean })
        // A successful sign-in is expected to finish the holder activity.
        assertTrue(activity.isFinishing)
        // Signs out so the next test starts without a session.
        LoginHelper.logout()
    }

    @Test
    fun brandFilterApplyHandsOnAndTracksThePickedFilterOnly() {
        val activity = holder(CouponStorePage::class.java)
        val applied = ArrayList<PageQueryOptions>()
        val sheet = activity.show(ProductBrandFilterBottomSheetDialogFragment().apply {
            filterCallbacks = ProductBrandFilterBottomSheetDialogFragment.FilterCallbacks { applied.add(it) }
            brandId = 7
            filterSession!!.options = PageQueryOptions("Price", "Desc", "100", "any")
        })
        // After Clear, Apply is expected to dismiss the sheet without calling the callback at all.
        sheet.clearButton.performClick()
        sheet.applyButton.performClick()
        // Runs the dismissal's pending removal so isAdded reflects it.
        activity.supportFragmentManager.executePendingTransactions()
        assertFalse(sheet.isAdded)
        assertTrue(applied.isEmpty())

        val options = PageQueryOptions("Price", "Desc", "100", "any")
        val again = activity.show(ProductBrandFilterBottomSheetDialogFragment().apply {
            filterCallbacks = ProductBrandFilterBottomSheetDialogFragment.FilterCallbacks { applied.add(it) }
            brandId = 7
            filterSession!!.options = options
        })
        again.applyButton.performClick()
        // assertEquals compares with equals, so the callback may hand on either these options or
        // an equal copy.
        assertEquals(listOf(options), applied)
        // The tracked entry turns the picked options into values: "100" becomes 100.0, "any"
        // becomes null, and brandId 7 becomes "7". take(5) ignores any later fields.
        assertEquals(listOf("Price", "Desc", 100.0, null, "7"), AnalyticsTracker.instance.brandFilters.last().take(5))
    }

    @Test
    fun popupsCloseAndConfirm() {
        val activity = holder(CouponStorePage::class.java)
        val success = activity.show(LineBindingSuccessPopup())
        success.closeButton.performClick()
        val unbind = activity.show(UnbindAndTransferPointMemberCardPopup())
        unbind.closeButton.performClick()
        var confirmed = false
        val action = activity.show(ActionPopup().apply { listener = ActionPopup.Listener { confirmed = true } })
        action.confirmButton.performClick()
        // Flushes pending dismissals so the isAdded checks see the popups removed.
        activity.supportFragmentManager.executePendingTransactions()
        assertFalse(success.isAdded || unbind.isAdded)
        assertTrue(confirmed)
    }

    @Test
    fun storeCouponPageOpensTheStoreCouponList() {
        val activity = holder(CouponStorePage::class.java)
        // The click gets a bare View, so the test expects the destination to come from the
        // constructor arguments: the fragment and 3.
        DispatchingClickListener(activity.frame<CouponStorePage>(), 3).onClick(View(activity))
        val coupons = shadowOf(activity).nextStartedActivity
        // Pairs let one assertion cover both the started class and its couponType extra.
        assertEquals(CouponMainActivityV2::class.java.name to "Store", coupons.component!!.className to coupons.getStringExtra("couponType"))
    }

    @Test
    fun listLabelSwitchesTheHistoryToTheList() {
        val page = holder(TelreMexHistoryFragment::class.java).frame<TelreMexHistoryFragment>()
        // Switching to the grid first makes the later tap on the list label an actual change of
        // mode.
        page.modeBanner.buttons.getValue(SalePageViewType.GRID).performClick()
        page.modeBanner.listLabel.performClick()
        assertTrue(page.modeBanner.buttons.getValue(SalePageViewType.LIST).isChecked)
        // Both the checked LIST button and the fragment's viewType must follow the label tap.
        assertEquals(app.listview.ListViewType.LIST, page.viewType)
    }
}
