/*
 * Checks three dialog helpers against a plain FragmentActivity. They are the offline-use coupon
 * dialog's OK and cancel buttons, the gift exchange dialog's choice between shopping cart and
 * store, and the share click listener's fallback to a store listing. Dialogs are read back through
 * ShadowDialog, and started activities through the activity's shadow. No fake backend is involved.
 */
package dialogs

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import xm.WhatsAppShareHelper

@RunWith(RobolectricTestRunner::class)
class CouponDialogsTest {
    /**
     * The AppCompat theme is set so appcompat AlertDialogs can be built on this activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
    }

    @Test
    fun offlineUseDialogRunsTheCallersActionThenClosesAndCancelOnlyCloses() {
        var used = 0
        // An empty subtitle hides the subtitle view, and OK runs the listener once and dismisses
        // the dialog.
        CouponDialogs.showCouponDialog(activity, "Partner store voucher", "", View.OnClickListener { used++ })
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Once used, this coupon can't be recovered.", dialog.findViewById<TextView>(com.torlanix.R.id.txv_image)!!.text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(com.torlanix.R.id.txv_sub_title)!!.visibility)
        dialog.findViewById<View>(com.torlanix.R.id.btn_ok)!!.performClick()
        assertTrue(used == 1 && !dialog.isShowing)

        // Cancel only dismisses, so the counter stays at 1.
        CouponDialogs.showCouponDialog(activity, "Partner store voucher", "Show this to the staff", View.OnClickListener { used++ })
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Show this to the staff", dialog.findViewById<TextView>(com.torlanix.R.id.txv_sub_title)!!.text.toString())
        dialog.findViewById<View>(com.torlanix.R.id.btn_cancel)!!.performClick()
        assertTrue(used == 1 && !dialog.isShowing)
    }

    @Test
    fun giftExchangeDialogTellsWhetherTheShoppingCartWayIsChosen() {
        val chosen = ArrayList<Boolean>()
        val callback = object : CouponDialogs.OkClickCallback {
            override fun onOkClick(isChecked: Boolean) { chosen.add(isChecked) }
        }
        val dialog = CouponDialogs.createGiftExchangeDialog(activity, callback).apply { show() }
        // With no radio button touched, OK reports true. Idling runs any work the click posted
        // before the next dialog is made.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val second = CouponDialogs.createGiftExchangeDialog(activity, callback).apply { show() }
        // Choosing the store radio button makes OK report false.
        second.findViewById<RadioButton>(com.torlanix.R.id.radio_button_store)!!.performClick()
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf(true, false), chosen)
        // The dialog cannot be cancelled, so the user must pick through its buttons.
        assertTrue(!shadowOf(second).isCancelable)
    }

    @Test
    fun whatsAppShareGoesToTheStoreWhenWhatsAppIsMissing() {
        // No app answers the share in the test environment, so the listener starts a view intent
        // for the store listing instead.
        DialogButtonClickListener(1, WhatsAppShareHelper(activity), "https://wa.me/?text=hi").onClick(View(activity))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("market://details?id=com.whatsapp", started.dataString)
    }
}
