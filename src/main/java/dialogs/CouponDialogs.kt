/*
 * Builds two coupon dialogs from inflated layouts. The gift-exchange dialog is returned unshown
 * for the caller to show; its OK button passes the caller's OkClickCallback and the shopping-cart
 * radio button to GiftExchangeClickListener. The coupon dialog is created, filled and shown in one
 * call. Its OK button runs the caller's listener and then dismisses the dialog, and its cancel
 * button is handled by CouponClickListener. Both methods cast the context to Activity to reach its
 * layout inflater, so any other Context throws ClassCastException.
 */
package dialogs

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import app.listeners.StringResources

import brivanor.password.PasswordDialogCancelListener

import com.torlanix.R

import r8.GiftExchangeClickListener

import cytero.detail.CouponClickListener

@StabilityInferred(parameters = 1)
internal object CouponDialogs {

    fun createGiftExchangeDialog(context: Context, onOkClickListener: OkClickCallback): AlertDialog {
        val activity = context as Activity
        val inflater = activity.layoutInflater
        val convertView = inflater.inflate(R.layout.coupon_gift_exchange_way_dialog, null)
        val radioButton0Layout = convertView.findViewById<RadioButton>(R.id.radio_button_shoppingcart)

        val alertbox = AlertDialog.Builder(context)
        alertbox.setView(convertView)
        alertbox.setPositiveButton(
            StringResources.ok,
            GiftExchangeClickListener(
                1,
                onOkClickListener,
                radioButton0Layout
            )
        )
        alertbox.setNegativeButton(
            StringResources.cancel,
            PasswordDialogCancelListener()
        )
        // Back presses and outside touches do not close this dialog, so the user has to pick one
        // of the two buttons.
        alertbox.setCancelable(false)
        return alertbox.create()
    }

    fun showCouponDialog(context: Context, title: String?, notification: String?, onOkClickListener: View.OnClickListener) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        // The dialog is created before its view is attached because the OK and cancel listeners
        // below need this instance to dismiss it. DialogButtonClickListener casts it to the
        // appcompat AlertDialog, which is why this is the androidx builder.
        val dialog = builder.create()
        val activity = context as Activity
        val inflater = activity.layoutInflater

        val convertView: View = inflater.inflate(R.layout.coupon_dialog, null)
        val txvTitle = convertView.findViewById<TextView>(R.id.txv_image)
        val txvNotification = convertView.findViewById<TextView>(R.id.txv_sub_title)
        val txvContent = convertView.findViewById<TextView>(R.id.txv_content)
        val btnOk = convertView.findViewById<TextView>(R.id.btn_ok)
        val btnCancel = convertView.findViewById<TextView>(R.id.btn_cancel)
        txvTitle.setText(StringResources.coupon_offline_dialog_unrecover_msg)
        btnOk.setText(StringResources.coupon_offline_dialog_ok)
        btnCancel.setText(StringResources.coupon_offline_dialog_cancel)
        // The title argument fills the content text view, while the view named txv_image gets a
        // fixed string resource.
        txvContent.text = title

        // GONE removes the subtitle's space as well as hiding it, so a null or empty notification
        // leaves no gap in the layout.
        if (notification.isNullOrEmpty()) {
            txvNotification.visibility = View.GONE
        } else {
            txvNotification.visibility = View.VISIBLE
            txvNotification.text = notification
        }

        btnOk.setOnClickListener(
            DialogButtonClickListener(
                0,
                onOkClickListener,
                dialog
            )
        )
        btnCancel.setOnClickListener(CouponClickListener(dialog, 1))

        dialog.setView(convertView)
        dialog.show()
    }

    /**
     * Passed to createGiftExchangeDialog, which hands it on to GiftExchangeClickListener together
     * with the shopping-cart radio button.
     */
    interface OkClickCallback {
        fun onOkClick(isChecked: Boolean)
    }
}
