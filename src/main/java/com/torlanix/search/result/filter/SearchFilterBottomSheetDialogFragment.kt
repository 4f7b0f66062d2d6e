package com.torlanix.search.result.filter

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.productcard4.ProductCardConfig
import searchfilter.PriceFilterState

/**
 * The search result's filter sheet, plain for now: its filters come with the search area. Its
 * confirm (`FilterClickListener` 1) applies the filter its screen hands in ([filterSource]) with
 * the list's count; no screen in the build opens it yet.
 */
class SearchFilterBottomSheetDialogFragment : DialogFragment() {
    fun interface FilterSource {
        fun getFilter(): Any?
    }

    /** The result list's state: the page of products found. */
    class ListViewModel : ViewModel() {
        class PageInfo(val count: Int)
        class UiState(val pageInfo: PageInfo?)

        val uiState = MutableLiveData<UiState>()
    }

    /** The search the sheet filters, shared with its screen: the filter applied last. */
    class SearchViewModel : ViewModel() {
        val filter = MutableLiveData<Pair<PriceFilterState, ProductCardConfig>>()

        fun applyFilter(state: PriceFilterState, config: ProductCardConfig) {
            filter.value = state to config
        }
    }

    /** The filter picked in the sheet, as its screen hands it in; refresh reads it again. */
    inner class FilterState {
        var filter: Any? = null

        fun refresh() {
            filter = filterSource?.getFilter()
        }
    }

    var filterSource: FilterSource? = null

    /** The products' count by filter choice, shown beside each choice; a reset clears them. */
    val filterCounterState: MutableMap<String, Int>? = mutableMapOf()
    val filterState: FilterState? = FilterState()
    var listViewModel: ListViewModel? = null
    val searchViewModel: SearchViewModel by activityViewModels()
}
