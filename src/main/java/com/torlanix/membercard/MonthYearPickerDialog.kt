/*
 * Builds an AlertDialog with year and month NumberPickers, set from the arguments given to
 * newInstance. Confirm passes the picked year and month to listener; cancel only closes.
 */
package com.torlanix.membercard

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import app.login.dialog.MonthYearPickerListener
import com.torlanix.R
import java.util.Calendar

/** Picks a month (1-12) and a year up to this one; a month or year of 0 starts at the current one. */
class MonthYearPickerDialog : DialogFragment() {
    var listener: MonthYearPickerListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val today = Calendar.getInstance()
        // Requires arguments, so the dialog must come from newInstance or carry its own bundle.
        val args = requireArguments()
        val month = NumberPicker(requireContext()).apply {
            minValue = 1
            maxValue = 12
            // Calendar months start at 0, so the current month is shifted: March gives 2, shown as
            // 3.
            value = args.getInt(MONTH).takeIf { it != 0 } ?: (today.get(Calendar.MONTH) + 1)
        }
        val year = NumberPicker(requireContext()).apply {
            minValue = 1900
            maxValue = today.get(Calendar.YEAR)
            // A year of 0 starts at maxValue, the current year.
            value = args.getInt(YEAR).takeIf { it != 0 } ?: maxValue
        }
        val pickers = LinearLayout(requireContext()).apply {
            // Year is added before month, so it comes first in the row.
            addView(year)
            addView(month)
        }
        return AlertDialog.Builder(requireContext())
            .setView(pickers)
            .setPositiveButton(R.string.member_popup_confirm) { _, _ -> listener?.onMonthYearSet(year.value, month.value) }
            .setNegativeButton(R.string.member_popup_cancel, null)
            .create()
    }

    companion object {
        private const val MONTH = "month"
        private const val YEAR = "year"

        fun newInstance(month: Int, year: Int) = MonthYearPickerDialog().apply {
            arguments = Bundle().apply {
                putInt(MONTH, month)
                putInt(YEAR, year)
            }
        }
    }
}
