package checkout

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel.PopupAction
import nextstep.ButtonType
import nextstep.NextStepAlertInfo
import payment.AppInfo

/** The order's alert shown before payment (ErrorDialogHandler): its message and its two buttons. */
class ErrorEvent(val info: ErrorDialogInfo)

class ErrorDialogInfo(val message: String, val confirmButton: DialogButton, val cancelButton: DialogButton) {
    companion object {
        /** The alert of the order's next step: its right button confirms, its left one cancels. */
        fun from(alert: NextStepAlertInfo) = ErrorDialogInfo(
            alert.message,
            DialogButton(alert.rightButtonInfo.name, alert.rightButtonInfo.type, alert.rightButtonInfo.path),
            DialogButton(alert.leftButtonInfo.name, alert.leftButtonInfo.type, alert.leftButtonInfo.path),
        )
    }
}

/** A button of the alert: its label and what it does (close, go on to payment, open its path). */
class DialogButton(val label: String, val type: ButtonType, val path: String)

/** The payment app the order is paid with is not on the device (AppInfoHandler). */
data class AppInfoEvent(val info: AppInfo)

/** The message dialog's OK: closes the dialog only. */
class OkClickListener(private val popup: QuickCheckoutOrderInfoPopup) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/** The message dialog's go-home button. */
class GoHomeClickListener(private val popup: QuickCheckoutOrderInfoPopup) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = popup.onPopupAction(PopupAction.GoToHome)
}

/** The alert's confirm button does what its type says. */
class ErrorRetryListener(private val popup: QuickCheckoutOrderInfoPopup, private val button: DialogButton) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = popup.onAlertButton(button)
}
