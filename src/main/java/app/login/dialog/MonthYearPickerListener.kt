package app.login.dialog

import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup

/** Writes the picked month and year into the popup's birthday field (yyyy/MM). */
class MonthYearPickerListener(private val popup: ResetPasswordMultiFactorAuthPopup) {
    fun onMonthYearSet(year: Int, month: Int) {
        popup.birthdayView.text = String.format("%04d/%02d", year, month)
    }
}
