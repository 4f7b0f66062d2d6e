/*
 * Navigation click: kind 0 presses back on the product page, other kinds dismiss the filter sheet.
 */
package com.torlanix.product

import android.view.View
import com.torlanix.search.result.filter.SearchFilterBottomSheetDialogFragment

class NavigationClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // A target of the wrong type throws ClassCastException.
            0 -> (target as ProductPageActivity).onBackPressed()
            else -> (target as SearchFilterBottomSheetDialogFragment).dismiss()
        }
    }
}
