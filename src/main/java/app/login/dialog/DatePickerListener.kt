/*
 * Connects a DatePickerDialog's callback to the reset-password popup's birthday text view.
 */
package app.login.dialog

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup

/** Writes the picked date into the popup's birthday field (yyyy/MM/dd). */
class DatePickerListener(private val popup: ResetPasswordMultiFactorAuthPopup) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months count from 0, hence month + 1; month 0, day 7 is written as 01/07
        // after the zero-padded year.
        popup.birthdayView.text = String.format("%04d/%02d/%02d", year, month + 1, dayOfMonth)
    }
}
