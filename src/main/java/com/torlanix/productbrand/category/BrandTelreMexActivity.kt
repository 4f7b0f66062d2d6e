/*
 * Shows a brand's sale pages in one list and loads them page by page through
 * BrandTelreMexViewModel, keyed by the brand code from the intent. Every list the view model emits
 * replaces the adapter's items.
 */
package com.torlanix.productbrand.category

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import brand.salepage.list.BrandTelreMexViewModel
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.category.TelreMexFragment
import kotlinx.coroutines.launch
import state.LoadingState

/** The brand list (route "…brands.BrandSalePageActivity", extra "brandCode"): the brand's sale pages, the next page at the list's end. */
class BrandTelreMexActivity : NyActionBarActivity() {
    /**
     * A missing brandCode extra gives an empty code.
     */
    val viewModel by viewModels<BrandTelreMexViewModel> { viewModelFactory { initializer { BrandTelreMexViewModel(intent.getStringExtra("brandCode").orEmpty()) } } }
    val adapter = TelreMexFragment.SalePageListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@BrandTelreMexActivity)
            adapter = this@BrandTelreMexActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Asks for more only at the list's bottom, while pages remain and no load is
                    // running, so repeated scroll events never start overlapping loads.
                    if (!recyclerView.canScrollVertically(1) && !viewModel.isComplete && viewModel._loadingState.value == LoadingState.Idle) viewModel.loadMore()
                }
            })
        })
        // Each emission clears and refills the adapter, so the flow must carry the full list so
        // far, not just the newest page.
        lifecycleScope.launch { viewModel._telreMex.collect { adapter.items.clear(); adapter.items.addAll(it); adapter.refresh() } }
        // A view model that kept its items across recreation is not asked to load again.
        if (viewModel._telreMex.value.isEmpty()) viewModel.loadMore()
    }
}
