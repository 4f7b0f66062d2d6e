/*
 * Presses buttons across screens and dialogs and checks what each press leaves behind: a view
 * model value, a view's visibility, a listener call, a finished activity or a started intent. Most
 * tests host a fragment through the support helpers holder and frame and show dialogs with show.
 * The verify code and login tests instead route from MainActivity and build the started activity
 * from its recorded intent. Screens that update asynchronously are awaited with waitUntil or by
 * idling the main looper. Buttons records which listener method each dialog press calls, in order.
 */
package app.listeners2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.checkout.CheckoutEvent
import app.coupon.CouponWrapper
import app.helper.LoginHelper
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.brivanor.barcode.einvoicecarrier.EInvoiceCarrierDialogFragment
import com.torlanix.brivanor.barcode.einvoicecarrier.EInvoiceCarrierDialogListener
import com.torlanix.brivanor.barcode.einvoicecarrier.FinishedUpdateEInvoiceCarrierDialog
import com.torlanix.brivanor.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.password.LoginPasswordFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorRepository
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.px.selectstore.storelistpopup.RetailStoreListPopup
import com.torlanix.px.service.ServiceDropDownView
import com.torlanix.trace.backinstock.BackInStockFragment
import io.TappableView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.AppTest
import support.frame
import support.holder
import support.show

@RunWith(RobolectricTestRunner::class)
class ClickListenersTest : AppTest() {
    /**
     * Records "primary" or "secondary" in call order, so one instance can serve several dialogs
     * and be checked once at the end.
     */
    private class Buttons : EInvoiceCarrierDialogListener {
        val pressed = ArrayList<String>()
        override fun onPrimaryClick() { pressed.add("primary") }
        override fun onSecondaryClick() { pressed.add("secondary") }
    }

    @Test
    fun carrierCodeIsCheckedBeforeItIsSentAndItsErrorClearsOnFocus() {
        val activity = holder(BackInStockFragment::class.java)
        val dialog = activity.show(UpdateEInvoiceCarrierDialog())
        val field = dialog.getMCarrierEditText()
        // A code the dialog rejects: the error text shows and no code is requested from the view
        // model.
        field.setText("/ABC12")
        dialog.confirmButton.performClick()
        assertEquals(View.VISIBLE, dialog.mServerErrorTextView.visibility)
        assertEquals(activity.getString(R.string.set_e_invoice_carrier_error), dialog.mServerErrorTextView.text.toString())
        assertNull(dialog.viewModel.requestedCode.value)

        // Focusing the field hides the error as INVISIBLE, which keeps its space in the layout,
        // and resets the text colour to black.
        field.requestFocus()
        assertEquals(View.INVISIBLE, dialog.mServerErrorTextView.visibility)
        assertEquals(activity.getColor(R.color.cms_color_black), field.currentTextColor)

        // The surrounding spaces are expected to be trimmed off, and the requested value is the
        // trimmed code.
        field.setText(" /AB.+-12 ")
        dialog.confirmButton.performClick()
        assertEquals("/AB.+-12", dialog.viewModel.requestedCode.value)
    }

    @Test
    fun carrierDialogsTellTheirListenerWhichButtonAndClose() {
        val activity = holder(BackInStockFragment::class.java)
        val buttons = Buttons()
        // Three presses go to one listener: primary on the prompt, secondary on a finished dialog,
        // primary on a second finished dialog, giving the expected list order.
        val prompt = activity.show(EInvoiceCarrierDialogFragment().apply { listener = buttons })
        prompt.primaryButton.performClick()
        val finished = activity.show(FinishedUpdateEInvoiceCarrierDialog().apply { listener = buttons })
        finished.secondaryButton.performClick()
        val again = activity.show(FinishedUpdateEInvoiceCarrierDialog().apply { listener = buttons })
        again.primaryButton.performClick()
        // Applies the queued dismisses, so the check that no DialogFragment remains sees every
        // dialog closed.
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals(listOf("primary", "secondary", "primary"), buttons.pressed)
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialogFragment })
    }

    @Test
    fun verifyCodeScreenSendsOnlyFourDigitsChangesTheCodeAndResends() {
        LoginHelper.login("token")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RouteFactory.build("com.torlanix.base.router.args.ForgetMemberCardVerifyCodeFragment").navigate(main)
        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val page = screen.frame<VerifyCodeFragment>()
        // Three digits are not sent, so no verifying code is set; four digits are.
        page.binding.verifyCodeInput.setText("123")
        page.binding.verifyButton.performClick()
        assertNull(page.viewModel.verifyingCode.value)
        page.binding.verifyCodeInput.setText("1234")
        page.binding.verifyButton.performClick()
        assertEquals("1234", page.viewModel.verifyingCode.value)

        // The change button clears the input, and the resend button raises the code request count
        // to 1.
        page.binding.changeButton.performClick()
        assertEquals("", page.binding.verifyCodeInput.text.toString())
        page.binding.resendButton.performClick()
        assertEquals(1, page.viewModel.codeRequests.value)
    }

    @Test
    fun forgottenPasswordAsksToResetBySms() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Routing to the cart here starts the login activity, which the test then builds from the
        // recorded intent.
        RouteFactory.build("com.torlanix.base.router.args.ShoppingCartActivity").navigate(main)
        val login = Robolectric.buildActivity(LoginMainActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        login.findViewById<android.widget.EditText>(R.id.id_et_phone_input).setText("912345678")
        login.findViewById<View>(R.id.id_btn_login).performClick()
        // A lambda, so each call looks up whatever fragment the login frame holds now rather than
        // the one present when it was defined.
        val page = { login.supportFragmentManager.findFragmentById(R.id.id_login_conetnt_frame) }
        waitUntil { page() is LoginPasswordFragment }
        // Counting the shown dialogs first lets the wait detect a new dialog instead of matching
        // an earlier one.
        val shown = ShadowDialog.getShownDialogs().size
        page()!!.requireView().findViewById<View>(R.id.login_password_forget).performClick()
        waitUntil { ShadowDialog.getShownDialogs().size > shown }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(login.getString(R.string.login_password_reset_confirm), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun couponSelectorKeepsTheChosenCouponsForTheCheckoutAndGoesBack() {
        val activity = holder(CouponSelectorFragment::class.java)
        val page = activity.frame<CouponSelectorFragment>()
        // Five wrappers: two CyteRo with only 12 chosen, two promotion coupons 21 (true) and 22
        // (false), and shipping coupon 31 (true). The expected checkout info keeps 12 as the
        // selected coupon, both promotion entries with their flags, and 31 as the shipping coupon.
        page.viewModel.couponWrappers.value = listOf(
            CouponWrapper.CyteRo(11, false), CouponWrapper.CyteRo(12, true),
            CouponWrapper.PromotionCoupon(21, true), CouponWrapper.PromotionCoupon(22, false),
            CouponWrapper.ShippingCoupon(31, true),
        )
        // Confirming writes into the repository's shared instance, which the test reads back, and
        // finishes the activity.
        page.confirmButton.performClick()
        val info = CouponSelectorRepository.instance.getCheckoutInfo()
        assertEquals(12L, info.selectedCouponId)
        assertEquals(hashMapOf(21L to true, 22L to false), info.couponCheckedMap)
        assertEquals(31L, info.selectedShippingCouponId)
        assertEquals(CheckoutEvent.Type.Calculate, info.calculateType)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun storePopupClosesBackInStockGoesShoppingDropDownTogglesAndTapsPassOn() {
        val activity = holder(BackInStockFragment::class.java)
        activity.frame<BackInStockFragment>().shopButton.performClick()
        // The shop button is expected to start MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        val popup = activity.show(RetailStoreListPopup())
        popup.closeButton.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertFalse(popup.isAdded)

        // The drop-down is added to the content frame so it sits in the activity's window before
        // it is clicked.
        val dropDown = ServiceDropDownView(activity)
        activity.findViewById<ViewGroup>(R.id.content_frame).addView(dropDown)
        // Opening is split: the content is INVISIBLE right after the click and VISIBLE only after
        // the looper runs posted work. Closing hides it at once with GONE.
        dropDown.binding.header.performClick()
        assertEquals(View.INVISIBLE, dropDown.binding.dropDownContent.visibility)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, dropDown.binding.dropDownContent.visibility)
        dropDown.binding.header.performClick()
        assertEquals(View.GONE, dropDown.binding.dropDownContent.visibility)

        val tappable = TappableView(activity)
        var tapped = false
        tappable.setOnClickListener { tapped = true }
        // Clicking the plain view, whose listener wraps the tappable view, is expected to reach
        // the tappable view's own click listener.
        View(activity).apply { setOnClickListener(MultiActionClickListener(tappable, 2)) }.performClick()
        assertTrue(tapped)
    }
}
