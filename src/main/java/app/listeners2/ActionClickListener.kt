/*
 * Dispatches one click on an integer type code to one of four screens, casting the untyped target
 * to the class that code expects. Code 0 forwards a secondary click to the e-invoice carrier
 * dialog and dismisses it, 1 swaps the verify-code panel for the resend panel, 2 starts a
 * tag-category search, and any other value runs the location check for the referee list. A target
 * that does not match its code fails the cast with ClassCastException when the click arrives.
 */
package app.listeners2

import android.app.AlertDialog
import android.view.View
import app.listeners.StringResources
import app.brivanor.forgetcard.DialogClickListener
import app.tagcategory.TagCategoryViewModel
import app.util.LayoutInflaterProvider
import com.torlanix.brivanor.barcode.einvoicecarrier.EInvoiceCarrierDialogFragment
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import com.torlanix.settings.referee.LocationRefereeListFragment

class ActionClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val dialogFragment = target as EInvoiceCarrierDialogFragment
                // With no listener set, the callback is skipped but the dialog is still dismissed.
                dialogFragment.listener?.onSecondaryClick()
                dialogFragment.dismiss()
            }
            1 -> {
                val verifyCodeFragment = target as VerifyCodeFragment
                // Hiding the input container and showing the resend container turns the screen
                // into the resend state.
                verifyCodeFragment.binding.verifyCodeContainer.visibility = View.GONE
                verifyCodeFragment.binding.resendContainer.visibility = View.VISIBLE
            }
            2 -> (target as TagCategoryViewModel).onSearchButtonClicked()
            else -> {
                val refereeFragment = target as LocationRefereeListFragment
                val context = refereeFragment.context
                // isGpsEnabled is only reached with a non-null context. A detached fragment (null
                // context) shows no prompt.
                if (context != null && LayoutInflaterProvider.isGpsEnabled(context)) {
                    // With the location service already on, the fragment continues at once;
                    // otherwise the dialog below cannot be cancelled, so the user must pick a
                    // button: the positive one hands off to DialogClickListener with code 1, the
                    // negative one only closes it.
                    refereeFragment.onLocationServiceEnabled()
                } else if (context != null) {
                    // ask the user to turn on the location service
                    AlertDialog.Builder(refereeFragment.context)
                        .setTitle(StringResources.gps_service_alert_title)
                        .setMessage(
                            String.format(
                                refereeFragment.getString(StringResources.gps_service_alert_message),
                                refereeFragment.getString(com.torlanix.cms.R.string.app_name)
                            )
                        )
                        .setPositiveButton(
                            refereeFragment.getString(StringResources.enable_rightnow),
                            DialogClickListener(refereeFragment, 1)
                        )
                        .setNegativeButton(refereeFragment.getString(StringResources.cancel), null)
                        .setCancelable(false)
                        .show()
                }
            }
        }
    }
}
