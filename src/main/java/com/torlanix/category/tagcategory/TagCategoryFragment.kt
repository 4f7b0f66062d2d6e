/*
 * Shows a tag category's products, starting in a two-column grid fed by a TagCategoryViewModel.
 * The view model is built from the tag array argument and a TagCategoryRepo over a MemoryPageStore
 * that the card view model shares. onViewCreated wires the buttons, then observes the view model's
 * LiveData with small handlers, each given this fragment, for the title, layout, paging, smart
 * tags, empty state, loading, sharing and restricted products. The sort button opens an
 * OrderBottomSheetDialogFragment whose listener writes the chosen sort into the view model. The
 * layout button cycles ListViewType, and swipe refresh reloads with the current sort.
 */
package com.torlanix.category.tagcategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.helper.LoginHelper
import app.listeners2.ActionClickListener
import app.listview.ListViewType
import app.productcard2.ProductCardViewModel
import app.productcard4.MemoryPageStore
import app.tagcategory.CategoryTitleUpdater
import app.tagcategory.EmptyViewVisibilityHandler
import app.tagcategory.LoadingStateHandler
import app.tagcategory.PagedListSubmitter
import app.tagcategory.ProductCardCallbackBinder
import app.tagcategory.ProductCardRefreshHandler
import app.tagcategory.ProgressVisibilityHandler
import app.tagcategory.ShareHandler
import app.tagcategory.SmartTagListUpdater
import app.tagcategory.SortTypeChangeHandler
import app.tagcategory.TagCategoryRepo
import app.tagcategory.TagCategoryShareListener
import app.tagcategory.TagCategoryViewModel
import app.tagcategory.TagProductClickHandler
import cardviewmodel.ProductCardViewModelFactory
import com.torlanix.R
import com.torlanix.product.RestrictedProductDialog
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import ordering.OrderType
import salepage.list.OrderChangeListener
import salepage.list.SalePageOrderType
import salepage.list.SalePageViewType
import sharelink.ShareLink

/**
 * The products of a tag category (the tags it was opened with), page by page, in the sort and
 * layout picked; its smart tags above, a share and a search button.
 */
class TagCategoryFragment : Fragment() {
    /**
     * Read once, on first use. Missing arguments give an empty tag list.
     */
    val tags: List<String> by lazy { arguments?.getStringArray(TAG_CATEGORY_KEY)?.toList().orEmpty() }

    /** The cards of the loaded pages, by sale page id: the tag category's repo fills it, the cards read it. */
    private val pageStore = MemoryPageStore()

    /**
     * The factory runs only when the fragment's ViewModelProvider has no stored
     * TagCategoryViewModel yet. After a configuration change, the stored one is returned with its
     * tags and repo.
     */
    internal val viewModel: TagCategoryViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                TagCategoryViewModel(tags, TagCategoryRepo(pageStore, LoginHelper.isLogin())) as T
        })[TagCategoryViewModel::class.java]
    }

    /** The cards' view model; the cards bound in this screen get the same one. */
    val productCardViewModel: ProductCardViewModel by lazy {
        // Scoped to this fragment like viewModel, and needs a context, so it is first read only
        // once the fragment is attached.
        ViewModelProvider(this, ProductCardViewModelFactory(requireContext(), pageStore))[ProductCardViewModel::class.java]
    }

    /**
     * Made with the fragment, so it outlives a rebuilt view and is set on each new RecyclerView in
     * onViewCreated.
     */
    val adapter = TagCategoryAdapter(this, this)

    /**
     * Its orderType is preselected in the sort sheet each time showSortPicker opens it.
     */
    var selectedSort: SalePageOrderType = SalePageOrderType.n

    /** Set while a new sort is picked and not applied yet. */
    var isSortChanging = false

    var shareLinkBuilder: ShareLink.ShareLinkBuilder? = null

    /** What is shared: the tag category's link. */
    class Shareable(val url: String?)

    /**
     * A new Shareable on each read, carrying the builder's current link, or null while no builder
     * is set.
     */
    val shareable: Shareable get() = Shareable(shareLinkBuilder?.createLink())

    /**
     * Each view is found through requireView() on first read and then kept, so the first read must
     * come after onCreateView.
     */
    val categoryTitleView: Lazy<TextView> = lazy { requireView().findViewById(R.id.tag_category_title) }
    val emptyView: Lazy<TagCategoryEmptyView> = lazy { requireView().findViewById(R.id.tag_category_empty) }
    val progressBar: Lazy<ProgressBar> = lazy { requireView().findViewById(R.id.tag_category_progress) }
    val swipeRefresh: Lazy<SwipeRefreshLayout> = lazy { requireView().findViewById(R.id.tag_category_refresh) }
    val smartTagView: Lazy<SmartTagView> = lazy { requireView().findViewById(R.id.tag_category_smart_tags) }

    /**
     * Looked up again on each call, unlike the lazy views above.
     */
    fun recyclerView(): RecyclerView = requireView().findViewById(R.id.tag_category_list)

    lateinit var searchButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tag_category, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        searchButton = view.findViewById<Button>(R.id.tag_category_search_button).apply {
            // The tap is handled by an ActionClickListener built with the view model and 2.
            setOnClickListener(ActionClickListener(viewModel, 2))
        }
        // A new TagCategoryShareListener is made for each tap.
        view.findViewById<View>(R.id.tag_category_share).setOnClickListener { TagCategoryShareListener(this).onShareClick() }
        view.findViewById<View>(R.id.tag_category_sort).setOnClickListener { showSortPicker() }
        // A sort sheet recreated (rotation) has lost its listener, made in showSortPicker: it is closed, not left to drop a choice.
        (childFragmentManager.findFragmentByTag("TagOrder") as? OrderBottomSheetDialogFragment)?.takeIf { it.listener == null }?.dismiss()
        view.findViewById<View>(R.id.tag_category_layout).setOnClickListener {
            val types = ListViewType.entries
            // Steps to the next ListViewType and wraps from the last back to the first. A null
            // current value gives index -1, so it moves to the first entry.
            viewModel.mutableLayoutType.value = types[(types.indexOf(viewModel.layoutType.value) + 1) % types.size]
        }
        // Refresh reloads through the view model with the current sort.
        swipeRefresh.value.setOnRefreshListener { viewModel.refreshWithSortType() }
        adapter.itemClickListener = TagProductClickHandler(this)
        // Two columns at start; setViewType changes the span when the layout changes.
        recyclerView().layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView().adapter = adapter
        // Read only to create the lazy card view model now, before the observers below start
        // binding cards.
        productCardViewModel

        // Observers follow the view's lifecycle, so they stop with the view and are registered
        // again on each onViewCreated.
        val owner = viewLifecycleOwner
        viewModel.selectedSort.observe(owner, CategoryTitleUpdater(this))
        viewModel.layoutType.observe(owner, SortTypeChangeHandler(this))
        viewModel.pagingResult.observe(owner, ProductCardCallbackBinder(this))
        viewModel.pagedProducts.observe(owner, PagedListSubmitter(this))
        // A null tag list is skipped before reaching SmartTagListUpdater.
        viewModel.tagList.observe(owner) { it?.let(SmartTagListUpdater(this)) }
        viewModel.hasNoResults.observe(owner, EmptyViewVisibilityHandler(this))
        viewModel.isLoading.observe(owner, LoadingStateHandler(this))
        viewModel.loading.observe(owner, ProgressVisibilityHandler(this))
        viewModel.categoryTitle.observe(owner, ShareHandler(this))
        // Observes a shared LiveData on RestrictedProductDialog, so a change there reaches this
        // screen's cards while its view lives.
        RestrictedProductDialog.restrictedStateAlias.observe(owner, ProductCardRefreshHandler(this))
    }

    private fun showSortPicker() {
        // A new sheet is made on each tap and shown under the tag TagOrder, which onViewCreated
        // looks for after a rebuild.
        OrderBottomSheetDialogFragment(0, SalePageOrderType.entries).apply {
            orderBy = selectedSort.orderType
            listener = object : OrderChangeListener {
                override fun onOrderChanged(orderBy: OrderType) {
                    // Set before the value changes. LiveData setValue notifies observers at once
                    // on the main thread, so they see the flag already true.
                    isSortChanging = true
                    // The cast matches what the sheet was built with, SalePageOrderType entries
                    // only.
                    viewModel.selectedSort.value = orderBy as SalePageOrderType
                }
            }
        }.show(childFragmentManager, "TagOrder")
    }

    /** Shows the cards in the layout: two a row in the grid, one a row otherwise. */
    fun setViewType(type: SalePageViewType) {
        // valueOf needs a TagCategoryAdapter.ViewType named like each SalePageViewType, or it
        // throws IllegalArgumentException.
        adapter.viewType = TagCategoryAdapter.ViewType.valueOf(type.name)
        (recyclerView().layoutManager as GridLayoutManager).spanCount = if (type == SalePageViewType.GRID) 2 else 1
        // Dropping pooled holders keeps rows built for the old layout from being reused in the new
        // one.
        recyclerView().recycledViewPool.clear()
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val TAG_CATEGORY_KEY = "com.torlanix.extra.tagCategoryKey"
    }
}
