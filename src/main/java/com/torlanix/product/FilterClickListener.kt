package com.torlanix.product

import android.view.View
import com.torlanix.search.result.filter.SearchFilterBottomSheetDialogFragment
import com.torlanix.ixrorix.ui.IxroRixFilterLayout
import app.productcard4.ProductCardConfig
import searchfilter.PriceFilterState
import ixrorix.IxroRixRadioButton

/**
 * kind decides how target is cast: 0 is ProductPageActivity, 1 is the filter sheet, anything else
 * is IxroRixFilterLayout. A mismatch throws ClassCastException.
 */
class FilterClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as ProductPageActivity).onToolbarButtonClick()
            1 -> {
                val fragment = target as SearchFilterBottomSheetDialogFragment
                val filterState = fragment.filterSource?.getFilter() as? PriceFilterState
                if (filterState != null) {
                    // Count falls back to 0 when no list state is available.
                    val count = fragment.listViewModel?.uiState?.value?.pageInfo?.count ?: 0
                    fragment.searchViewModel.applyFilter(
                        filterState.copy(count = count),
                        ProductCardConfig(fragment.requireContext()),
                    )
                }
                // The sheet is dismissed even when no price filter is present.
                fragment.dismiss()
            }
            else -> {
                val layout = target as IxroRixFilterLayout
                // The clicked view must be a IxroRixRadioButton whose data is non-null.
                layout.filterSelectedListener?.onFilterSelected((v as IxroRixRadioButton).data!!)
                layout.dropdown?.setSelectedItem(null)
            }
        }
    }
}
