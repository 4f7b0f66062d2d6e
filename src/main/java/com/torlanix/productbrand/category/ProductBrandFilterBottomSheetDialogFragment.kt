package com.torlanix.productbrand.category

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A brand page's filter sheet, plain for now: it keeps the filters picked in this session. */
class ProductBrandFilterBottomSheetDialogFragment : BottomSheetDialogFragment() {
    var filterSession: MutableList<String>? = ArrayList()
}
