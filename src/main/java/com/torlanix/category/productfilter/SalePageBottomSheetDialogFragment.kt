/*
 * Builds the price filter as an AlertDialog with two number fields, prefilled from the parent
 * TelreMexFragment's presenter filter state. Apply passes both texts to the presenter's
 * onPriceFilterSelected, sending an empty field as null. The sheet must be a child of a
 * TelreMexFragment whose presenter is already set. Otherwise the cast or the lateinit read throws.
 */
package com.torlanix.category.productfilter

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.category.TelreMexFragment
import com.torlanix.R

/** The sale-page list's filter sheet: a price range; applying it reloads the list ("ProductFilter"). */
class SalePageBottomSheetDialogFragment : DialogFragment() {
    lateinit var minPrice: EditText
    lateinit var maxPrice: EditText

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val list = requireParentFragment() as TelreMexFragment
        minPrice = priceField(R.string.telremex_filter_min, list.presenter.filterState.filterOption.minPrice)
        maxPrice = priceField(R.string.telremex_filter_max, list.presenter.filterState.filterOption.maxPrice)
        val fields = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(minPrice)
            addView(maxPrice)
        }
        return AlertDialog.Builder(requireContext())
            .setView(fields)
            .setPositiveButton(R.string.telremex_filter_apply) { _, _ ->
                list.presenter.onPriceFilterSelected(minPrice.text.toString().ifEmpty { null }, maxPrice.text.toString().ifEmpty { null })
            }
            .create()
    }

    private fun priceField(hint: Int, value: String?) = EditText(requireContext()).apply {
        setHint(hint)
        // TYPE_CLASS_NUMBER alone gives a digits-only keyboard, with no sign or decimal point.
        inputType = InputType.TYPE_CLASS_NUMBER
        // A null stored value shows as an empty field.
        setText(value ?: "")
    }
}
