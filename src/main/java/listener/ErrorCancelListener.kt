package listener

import android.content.DialogInterface
import checkout.DialogButton
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup

/** The quick checkout alert's cancel button does what its type says. */
class ErrorCancelListener(private val popup: QuickCheckoutOrderInfoPopup, private val button: DialogButton) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = popup.onAlertButton(button)
}
