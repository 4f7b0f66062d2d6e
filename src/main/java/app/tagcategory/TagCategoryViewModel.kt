/*
 * Holds the tag category screen's state: a paged product list drawn from a data source factory
 * over the tags, plus LiveData for loading, empty results, smart tags, layout, sort and the share
 * link. A sort change is copied into the factory before the current source is invalidated, which
 * makes the paged list reload from a fresh source. Per-source LiveData is reached through
 * switchMap, so observers follow each new source.
 */
package app.tagcategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import y2.ShareRequest
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.listview.ListViewType
import app.livedata.once.SingleLiveEvent
import app.product.cart.ProductCardEntity
import salepage.list.SalePageOrderType

internal class TagCategoryViewModel(
    val tags: List<String>,
    tagCategoryRepo: TagCategoryRepo,
) : ViewModel() {
    val tagPagingSource = TagCategoryDataSourceFactory(
        viewModelScope,
        tagCategoryRepo,
        tags
    )
    val mutableCategoryTitle: MutableLiveData<String> = MutableLiveData()
    val categoryTitle: LiveData<String> = mutableCategoryTitle

    val pagedProducts: LiveData<PagedList<ProductCardEntity>> =
        LivePagedListBuilder(
            tagPagingSource,
            PagedList.Config.Builder().setPageSize(20).setInitialLoadSizeHint(
                20
            ).setEnablePlaceholders(false).build()
        ).also {
            // Set inside also, before build, so the factory starts with SalePageOrderType.n,
            // matching the initial value of selectedSort.
            tagPagingSource.sort = SalePageOrderType.n.orderType
        }.build()

    val selectedSort = MutableLiveData(SalePageOrderType.n)

    fun refreshWithSortType() {
        // The order is copied first, so the source created after invalidation loads with it; the
        // !! relies on selectedSort never holding null.
        tagPagingSource.sort = selectedSort.value!!.orderType
        // If no data source has been created yet, nothing is invalidated and the new order waits
        // for the first load.
        tagPagingSource.dataSourceLiveData.value?.invalidate()
    }

    val pagingResult = tagPagingSource.dataSourceLiveData
    /** The current data source's tags. */
    val tagList = pagingResult.switchMap {
        it.tagsLiveData
    }

    val mutableLayoutType = MutableLiveData(ListViewType.GRID)
    val layoutType: LiveData<ListViewType> = mutableLayoutType

    val hasNoResults: LiveData<Boolean> = pagingResult.switchMap {
        it.errorLiveData
    }

    val isLoading: LiveData<Boolean> = pagingResult.switchMap {
        it.loadingLiveData
    }

    val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    /** Asks for the short link of the share; it comes as the category title. */
    fun createShareLink(request: ShareRequest) {
        viewModelScope.launch { CreateLinkLambda(this@TagCategoryViewModel, request)() }
    }

    /** One-off: the search button was tapped. */
    val searchButtonClicked = SingleLiveEvent<Unit>()

    fun onSearchButtonClicked() {
        searchButtonClicked.setValue(Unit)
    }
}
