/*
 * onViewCreated builds the presenter, the adapter and a 6-span grid, then calls refresh. The
 * presenter answers through the CmsView callbacks, and these edit adapter.items directly and
 * notify the adapter. viewState hears about visible ranges on scroll, resume and stop events, and
 * item changes, and the presenter gets it from getViewStateObservable. cmsPresenter and adapter
 * exist only after onViewCreated, so a callback or reload before then throws. Subclasses change
 * the page kind through pageType and the retry action through retryClickListener.
 */
package com.torlanix.cms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cms.CmsAdapter
import app.cms.CmsPageType
import app.cms.CmsPresenter
import app.cms.CmsRepository
import app.cms.CmsView
import app.cms.CmsViewStateSource
import app.cms.items.CmsProductItem
import app.listeners.IdResources
import app.listeners.LayoutResources
import app.widgets.LoadMoreScrollListener
import app.cms.productview.ProductSectionView
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.TopMessageData
import config.CmsConfig
import member.MemberCardSource
import membercard.MemberCardRepository

/**
 * A CMS page (the shop's main page, a hidden page or a custom page, by the arguments [ARG_PAGE_TYPE]
 * and [ARG_PAGE_ID]): its rows through [CmsPresenter] and [CmsAdapter], the next page loaded as the
 * list nears its end; product cards two or three a row, every other row full width.
 */
open class CmsPageFragment : Fragment(), CmsView {
    /**
     * A missing argument means MainPage; a name that is not a CmsPageType makes valueOf throw
     * IllegalArgumentException.
     */
    protected open val pageType: CmsPageType
        get() = arguments?.getString(ARG_PAGE_TYPE)?.let { CmsPageType.valueOf(it) } ?: CmsPageType.MainPage

    protected open val pageId: String?
        get() = arguments?.getString(ARG_PAGE_ID)

    lateinit var cmsPresenter: CmsPresenter
        private set
    lateinit var adapter: CmsAdapter
        private set
    lateinit var list: RecyclerView
        private set

    /**
     * Created with the fragment rather than the view, so the presenter of each new view gets the
     * same instance.
     */
    private val viewState = CmsViewStateSource()

    /** The member's favourite sale pages, as the page was loaded. */
    var memberCollectionIds: List<String> = emptyList()
        private set

    /** The page's code, once the page told it (hidden and custom pages). */
    var pageCode: String? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutResources.fragment_cms_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        cmsPresenter = CmsPresenter(
            pageType, pageId, CmsRepository(), this, CmsConfig.getInstance(),
            MemberCardSource(requireContext()), MemberCardRepository(),
        )
        adapter = CmsAdapter(
            requireContext(), pageType, pageId,
            LoadMoreScrollListener.LoadMoreListener { cmsPresenter.onStart() }, this, viewLifecycleOwner,
        )
        list = view.findViewById(IdResources.cms_list)
        // Six spans divide evenly into both 2 and 3. View types 6 and 13 take 3 spans (two per
        // row), type 22 takes 2 (three per row), and every other type fills the row.
        list.layoutManager = GridLayoutManager(requireContext(), 6).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = when (adapter.getItemViewType(position)) {
                    6, 13 -> 3
                    22 -> 2
                    else -> 6
                }
            }
        }
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as GridLayoutManager
                // Both positions can be RecyclerView.NO_POSITION (-1) when nothing is laid out.
                viewState.notifyRangeVisible(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition())
            }
        })
        view.findViewById<View>(IdResources.cms_retry).setOnClickListener(retryClickListener())
        cmsPresenter.refresh()
    }

    /** The retry button's action (shown when the page has no rows): load the page again. */
    protected open fun retryClickListener(): View.OnClickListener = View.OnClickListener { reload() }

    /** Loads the page again from its first rows. */
    fun reload() {
        // Once the view is destroyed, view is null and the hide is skipped, but the presenter call
        // still runs.
        view?.findViewById<View>(IdResources.cms_retry)?.visibility = View.GONE
        cmsPresenter.onStop()
    }

    override fun onResume() {
        super.onResume()
        viewState.notifyLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onStop() {
        viewState.notifyLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroyView() {
        // Cleanup runs before super so the presenter is released while the view still exists.
        cmsPresenter.cleanUp()
        super.onDestroyView()
    }

    override fun showToast(toastContent: String) {
        Toast.makeText(requireContext(), toastContent, Toast.LENGTH_SHORT).show()
    }

    override fun showLoading() {
        view?.findViewById<View>(IdResources.cms_loading)?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        view?.findViewById<View>(IdResources.cms_loading)?.visibility = View.GONE
    }

    override fun setTitle(title: String) {
        // The main page never changes the activity title, and an empty title leaves the current
        // one.
        if (pageType != CmsPageType.MainPage && title.isNotEmpty()) activity?.title = title
    }

    override fun setPageDesc(pageDesc: String) {
        view?.findViewById<View>(IdResources.cms_list)?.contentDescription = pageDesc
    }

    override fun setPageCode(pageCode: String) {
        this.pageCode = pageCode
    }

    override fun setModules(list: List<CmsModuleWrapper<*>>) {
        // The store is scoped to this fragment, so it survives view re-creation for as long as the
        // fragment lives.
        val store = ViewModelProvider(this)[ProductSectionView.CardStore::class.java]
        // A hidden product is keyed by its salePageCode ("" when null); others by salePageId as
        // text, e.g. 123 becomes "123". A later duplicate key overwrites the earlier entry.
        list.filterIsInstance<CmsProductItem>().forEach { row ->
            row.product?.let { store.products[if (it.statusDef == "Hidden") it.salePageCode.orEmpty() else it.salePageId.toString()] = it }
        }
        // Rows are appended: with 10 rows and 4 new ones, the insert is notified at 10 with a
        // count of 4.
        val start = adapter.items.size
        adapter.items.addAll(list)
        adapter.notifyItemRangeInserted(start, list.size)
        viewState.notifyItemsSet(adapter.items)
    }

    override fun clearList() {
        adapter.items.clear()
        // The retry button is not touched here; refreshList sets it from whether rows remain.
        adapter.notifyDataSetChanged()
    }

    override fun refreshList() {
        adapter.notifyDataSetChanged()
        view?.findViewById<View>(IdResources.cms_retry)?.visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun updateModule(position: Int, item: CmsModuleWrapper<*>) {
        // The position must already exist in items, or set throws IndexOutOfBoundsException.
        adapter.items[position] = item
        adapter.notifyItemChanged(position)
        viewState.notifyItemRangeChanged(position, 1)
    }

    override fun getViewStateObservable(): CmsViewStateSource = viewState

    override fun setTopMsgView(topMessageData: TopMessageData) {
        val text = view?.findViewById<TextView>(IdResources.cms_top_message) ?: return
        text.text = topMessageData.message
        // The text is set even when the message is empty; only visibility depends on it.
        text.visibility = if (topMessageData.message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun setupMemberCollectionIds(ids: List<String>) {
        memberCollectionIds = ids
    }

    companion object {
        const val ARG_PAGE_TYPE = "com.torlanix.cms.pageType"
        const val ARG_PAGE_ID = "com.torlanix.cms.pageId"

        /**
         * A null pageId is stored as null, so pageId reads null on the new fragment.
         */
        fun arguments(type: CmsPageType, pageId: String?) = Bundle().apply {
            putString(ARG_PAGE_TYPE, type.name)
            putString(ARG_PAGE_ID, pageId)
        }
    }
}
