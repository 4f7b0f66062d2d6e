/*
 * Dispatches clicks by [kind] to a result popup callback, a bare lambda, a date picker for the
 * password reset popup, or the product bottom button's second listener for kinds above 2. Each
 * branch casts [target], so a mismatched pairing throws ClassCastException.
 */
package app.evlalin

import android.os.Bundle
import android.view.View
import app.login.dialog.DatePickerListener
import app.login.dialog.MonthYearPickerListener
import com.torlanix.membercard.DatePickerFragment
import com.torlanix.membercard.MonthYearPickerDialog
import com.torlanix.brivanor.evlalin.LineBindingResultPopup
import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup
import com.torlanix.ui.ProductBottomButton
import config.AppConfig

// Runs one of several click actions on [target], chosen by [kind].
class ResultPopupClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val popup = target as LineBindingResultPopup
                popup.onButtonClick?.invoke()
            }
            1 -> {
                val popup = target as Function0<Unit>
                // The lambda's return value is ignored.
                popup.invoke()
            }
            2 -> {
                val popup = target as ResetPasswordMultiFactorAuthPopup
                // AppConfig chooses between a month-year picker and a full date picker; both
                // report back through a listener that wraps the popup.
                if (AppConfig.useMonthYearPicker()) {
                    val monthYearPickerDialog = MonthYearPickerDialog.newInstance(0, 0)
                    monthYearPickerDialog.listener = MonthYearPickerListener(popup)
                    // The month-year dialog is shown with the hosting activity's fragment manager,
                    // while the date picker below uses the popup's parent fragment manager.
                    monthYearPickerDialog.show(popup.requireActivity().supportFragmentManager, "MonthYearPickerDialog")
                } else {
                    val datePickerFragment = DatePickerFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("datepickerfragment.bundle.has.max", true)
                    // Arguments are attached before show, so the fragment has them when it is
                    // created.
                    datePickerFragment.arguments = bundle
                    datePickerFragment.setListener(DatePickerListener(popup))
                    datePickerFragment.show(popup.parentFragmentManager, "DatePickerFragment")
                }
            }
            else -> {
                val popup = target as ProductBottomButton
                // Any kind above 2 lands here, so an unexpected kind is treated as the second
                // bottom button.
                popup.listener.onSecondButtonClick()
            }
        }
    }
}
