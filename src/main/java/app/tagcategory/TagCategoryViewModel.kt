package app.tagcategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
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

    /**
     * Pages and the first load are both 20 items, with no placeholders.
     */
    val pagedProducts: LiveData<PagedList<ProductCardEntity>> =
        LivePagedListBuilder(
            tagPagingSource,
            PagedList.Config.Builder().setPageSize(20).setInitialLoadSizeHint(
                20
            ).setEnablePlaceholders(false).build()
        ).also {
            // The sort is set before build(), so the first data source uses NEWEST, which matches
            // the default of selectedSort.
            tagPagingSource.sort = SalePageOrderType.n.orderType
        }.build()

    val selectedSort = MutableLiveData(SalePageOrderType.n)

    fun refreshWithSortType() {
        // selectedSort must hold a value. Invalidating makes the factory create a new source with
        // this sort. This step is skipped if no source exists yet.
        tagPagingSource.sort = selectedSort.value!!.orderType
        tagPagingSource.dataSourceLiveData.value?.invalidate()
    }

    val pagingResult = tagPagingSource.dataSourceLiveData
    /**
     * The tags are read once each time a new data source is emitted. Later changes to them are not
     * picked up here.
     */
    val tagList = pagingResult.map {
        it.tagsLiveData.value
    }

    val mutableLayoutType = MutableLiveData(ListViewType.GRID)
    val layoutType: LiveData<ListViewType> = mutableLayoutType

    val hasNoResults: LiveData<Boolean> = pagingResult.map {
        it.loadingLiveData.value ?: false
    }

    val isLoading: LiveData<Boolean> = pagingResult.map {
        it.errorLiveData.value ?: false
    }

    val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    /** One-off: the search button was tapped. */
    val searchButtonClicked = SingleLiveEvent<Unit>()

    fun onSearchButtonClicked() {
        searchButtonClicked.setValue(Unit)
    }
}
