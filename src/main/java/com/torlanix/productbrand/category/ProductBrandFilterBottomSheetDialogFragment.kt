/*
 * A bottom sheet with a clear button and an apply button for filtering a brand's pages. The filter
 * chosen so far lives in a FilterSession, which starts empty. filterCallbacks receives the applied
 * options; it is lateinit, so it must be set before apply is used.
 */
package com.torlanix.productbrand.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import app.ui.listitem.DispatchingClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlanix.R
import pricefilter.PageQueryOptions
import unnamed.ClickHandler

/** A brand page's filter sheet (plain for now: its choices come with its area): apply hands the filter picked in this session to [filterCallbacks]. */
class ProductBrandFilterBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /** The filter being picked; none until a choice is made. */
    class FilterSession {
        /**
         * Stays null until a choice is made; clear sets it back to null.
         */
        var options: PageQueryOptions? = null

        /**
         * Returns the options untyped, and null when nothing is picked.
         */
        fun getFilterResult(): Any? = options

        fun clear() {
            options = null
        }
    }

    /**
     * A fun interface, so a lambda can serve as the callback.
     */
    fun interface FilterCallbacks {
        fun onApply(options: PageQueryOptions)
    }

    var filterSession: FilterSession? = FilterSession()
    lateinit var filterCallbacks: FilterCallbacks
    var brandId = 0
    lateinit var applyButton: Button
    lateinit var clearButton: Button

    /**
     * Both buttons are built here, so applyButton and clearButton exist only once the view is
     * created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        applyButton = Button(requireContext()).apply {
            setText(R.string.ok)
            setOnClickListener(DispatchingClickListener(this@ProductBrandFilterBottomSheetDialogFragment, 6))
        }
        clearButton = Button(requireContext()).apply {
            setText(R.string.brand_filter_clear)
            setOnClickListener(ClickHandler(this@ProductBrandFilterBottomSheetDialogFragment, 4))
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(clearButton)
            addView(applyButton)
        }
    }
}
