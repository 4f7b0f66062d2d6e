/*
 * Builds a DatePickerDialog set to today and hands it the listener given to setListener. A
 * listener set after the dialog is created is not used by it.
 */
package com.torlanix.membercard

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/** Picks a date (today to start); with "datepickerfragment.bundle.has.max" no later than today. */
class DatePickerFragment : DialogFragment() {
    private var listener: DatePickerDialog.OnDateSetListener? = null

    fun setListener(listener: DatePickerDialog.OnDateSetListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val today = Calendar.getInstance()
        val dialog = DatePickerDialog(requireContext(), listener, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
        // With the flag missing or false, or with no arguments at all, no maximum is set.
        if (arguments?.getBoolean("datepickerfragment.bundle.has.max") == true) dialog.datePicker.maxDate = today.timeInMillis
        return dialog
    }
}
