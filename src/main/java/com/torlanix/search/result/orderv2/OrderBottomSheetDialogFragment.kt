package com.torlanix.search.result.orderv2

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ordering.OrderType
import salepage.list.OrderChangeListener

/**
 * The sort order sheet: one choice per [options] entry, the current one ([orderBy], an orderType)
 * checked; a choice goes to [listener] and closes the sheet. [type] 0 is a sale-page list's sheet.
 */
class OrderBottomSheetDialogFragment(val type: Int, val options: List<OrderType>) : DialogFragment() {
    var listener: OrderChangeListener? = null
    var orderBy: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        options.forEach { option ->
            rows.addView(RadioButton(requireContext()).apply {
                setText(option.resourceId)
                isChecked = option.orderType == orderBy
                setOnClickListener {
                    listener?.onOrderChanged(option)
                    dismiss()
                }
            })
        }
        return AlertDialog.Builder(requireContext()).setView(rows).create()
    }
}
