package com.torlanix.search.result.orderv2

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ordering.OrderType
import salepage.list.OrderChangeListener

/**
 * The sort order sheet: one choice per [options] entry, the current one ([orderBy], an orderType)
 * checked; a choice goes to [listener] and closes the sheet. [type] 0 is a sale-page list's sheet.
 */
class OrderBottomSheetDialogFragment() : DialogFragment() {
    // The type, options and current order are kept in the arguments, so the system can recreate the sheet.
    constructor(type: Int, options: List<OrderType>) : this() {
        arguments = bundleOf("type" to type, "options" to ArrayList(options))
    }

    val type get() = requireArguments().getInt("type")
    val options get() = requireArguments().getSerializable("options") as List<OrderType>

    /** Not kept: the host hands a recreated sheet its listener again, or closes it. */
    var listener: OrderChangeListener? = null
    var orderBy: String
        get() = requireArguments().getString("orderBy").orEmpty()
        set(value) = requireArguments().putString("orderBy", value)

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
