/*
 * Builds the product page's first screen as one list of rows. The rows come from the sale page
 * that the hosting ProductPageActivity holds and from this fragment's arguments. onCreateView sets
 * up the list, its two scroll listeners and the adapter, then calls refresh. refresh rebuilds
 * every row: pictures, the title with price and tags, short descriptions, an activities row,
 * related works, and the fixed delivery, store stock and more-details rows. Row taps go to the
 * first-screen action classes, each built over this fragment, and the activity dialog reports a
 * chosen activity back through onActivityClick.
 */
package com.torlanix.product.firstscreen

import activitydialog.ActivityDialog
import activityitem.ActivityDetailItem
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.IdResources
import app.listeners.LayoutResources
import app.price.PriceFormatHelper
import com.torlanix.R
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.PagerRow
import com.torlanix.product.PagerRowHolder
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.ProductPageHost
import com.torlanix.product.ProductRecyclerView
import com.torlanix.product.ProductSaleCallback
import com.torlanix.product.ProductScreenAdapter
import com.torlanix.product.TextRow
import com.torlanix.product.TextRowHolder
import com.torlanix.product.TitleRow
import com.torlanix.product.TitleRowHolder
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import holder.HolderAdapter
import image.ImageItem
import itemevent.ActivityDialogEvent
import itemevent.DeliveryEvent
import itemevent.PageChangeEvent
import itemevent.StoreStockEvent
import listitem.ListItem
import product.firstscreen.FirstScreenActivityDetailAction
import product.firstscreen.FirstScreenActivityDialogAction
import product.firstscreen.FirstScreenDeliveryAction
import product.firstscreen.FirstScreenImageUrlCollector
import product.firstscreen.FirstScreenPageChangeAction
import product.firstscreen.FirstScreenRelatedWorkAction
import product.firstscreen.FirstScreenScrollCallback
import product.firstscreen.FirstScreenScrollListener
import product.firstscreen.FirstScreenStoreStockAction

/**
 * The product page's first screen: pictures, title and price, tags, short descriptions, the
 * activities (gifts, e-coupons, promotions), delivery and the way to the second screen.
 */
class ProductFirstScreenFragment : Fragment(), ActivityDialog.Listener {

    /**
     * Maps each row class to its holder and layout; refresh builds only these three row types, so
     * a new kind of row needs its own registration here.
     */
    val adapter = ProductScreenAdapter(HolderAdapter<ListItem>().apply {
        register(PagerRow::class.java, PagerRowHolder::class.java, LayoutResources.viewholder_product_pager)
        register(TitleRow::class.java, TitleRowHolder::class.java, LayoutResources.viewholder_product_title)
        register(TextRow::class.java, TextRowHolder::class.java, LayoutResources.viewholder_product_text)
    })

    @JvmField var activityDialog: Dialog? = null
    @JvmField var deliveryDialog: Dialog? = null
    /**
     * Replaced on each refresh by a copy of the activity's list, so later changes to that list
     * reach this screen only on the next refresh; its size is the count shown in the activities
     * row.
     */
    @JvmField var applicableActivities = ArrayList<ProductApplicableActivityDetailModel>()
    /**
     * These are set by refresh and stay null and 0 until a refresh gets past its early returns.
     */
    @JvmField var salePageWrapper: SalePageWrapper? = null
    @JvmField var productPageHost: ProductPageHost? = null
    @JvmField var salePageId: Int = 0

    /** Whether the shop is a mall of several stores (analytics of a sale page row); this build's shop is one store. */
    @JvmField var isMall: Boolean = false

    /** Whether a link tapped on this screen opens in the outside browser (`FirstScreenCallback`); the app shows it. */
    val source: Boolean = false

    /** Hears a tap on a sale page row (`FirstScreenSalePageAction`); no row of the page sets one yet. */
    @JvmField var productSaleCallback: ProductSaleCallback? = null

    /**
     * The host is the attaching context when it implements ProductPageHost, otherwise null; the
     * safe cast never throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        productPageHost = context as? ProductPageHost
    }

    /**
     * The list gets its adapter before refresh fills it; if the activity has no sale page yet,
     * refresh shows nothing and a later call must fill the list.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutResources.fragment_product_screen, container, false)
        val list = view.findViewById<ProductRecyclerView>(IdResources.product_screen_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        list.addScrollListener(FirstScreenScrollListener())
        list.addScrollListener(FirstScreenScrollCallback(this))
        refresh()
        return view
    }

    /** Shows the page the activity holds now. */
    fun refresh() {
        // Without a ProductPageActivity or its sale page, refresh returns before touching any
        // field or row, so the list keeps whatever it showed before.
        val page = activity as? ProductPageActivity ?: return
        val wrapper = page.salePageWrapper ?: return
        // requireArguments throws when the fragment has no arguments, so it must be given a bundle
        // from newBundle.
        val args = requireArguments()
        salePageWrapper = wrapper
        // A missing id key reads as 0.
        salePageId = args.getInt(ARG_SALE_PAGE_ID)
        applicableActivities = ArrayList(page.applicableActivityList.orEmpty())
        val urls = ArrayList<String>()
        // Each picture becomes an ImageItem handed to a collector built over urls, and that same
        // urls list goes to the pager row below; an empty image list gives an empty pager.
        wrapper.imageList.map { ImageItem(it.PicUrl) }.forEach(FirstScreenImageUrlCollector(urls))
        val rows = ArrayList<ListItem>()
        // The pictures come first, even none: the pager's parallax (FirstScreenScrollListener) moves position 0.
        rows.add(PagerRow(urls))
        // The price goes through PriceFormatHelper with formatted turned on, and its string
        // becomes part of the title row.
        val price = PriceFormatHelper.createPrice(wrapper.price).apply { formatted = true }.toString()
        // Missing tags give an empty list, not null.
        rows.add(TitleRow(wrapper.title, price, args.getStringArrayList(ARG_TAGS).orEmpty()))
        // Each short description becomes a bullet row, so "Waterproof" shows as "• Waterproof"; no
        // descriptions give no rows.
        args.getStringArrayList(ARG_SHORT_DESCRIPTIONS).orEmpty().forEach { rows.add(TextRow("• $it")) }
        // The activities row appears only when there is at least one activity; with three, the
        // title string is formatted with 3, and a tap opens the activity dialog through its
        // action.
        if (applicableActivities.isNotEmpty()) {
            rows.add(TextRow(getString(R.string.product_activities_title, applicableActivities.size)) {
                FirstScreenActivityDialogAction(this).onEvent(it, ActivityDialogEvent())
            })
        }
        // Adds one tappable row per related work, in the activity's order; each tap passes that
        // work to the related-work action.
        page.ixroRixRelatedWorks.forEach { work -> rows.add(TextRow(work.workName) { FirstScreenRelatedWorkAction(this).onRelatedWorkClick(work) }) }
        // Delivery, store stock and more details close the list in this order after every full
        // refresh; the last row leads to the second screen through a page change event.
        rows.add(TextRow(getString(R.string.product_delivery_title)) { FirstScreenDeliveryAction(this).onEvent(it, DeliveryEvent()) })
        rows.add(TextRow(getString(R.string.product_store_stock_title)) { FirstScreenStoreStockAction(this).onEvent(it, StoreStockEvent()) })
        rows.add(TextRow(getString(R.string.product_more_details)) { FirstScreenPageChangeAction(this).onEvent(it, PageChangeEvent()) })
        // setItems gets the whole new list, so each refresh replaces the rows rather than adding
        // to them.
        adapter.setItems(rows)
    }

    /**
     * The activity dialog calls this with the tapped activity, which is wrapped in an
     * ActivityDetailItem and passed at position 0 to the detail action.
     */
    override fun onActivityClick(model: ProductApplicableActivityDetailModel) {
        FirstScreenActivityDetailAction(this).onEvent(0, ActivityDetailItem(model))
    }

    /** An activity in full: its kind, title and (for a gift) the quantity given. */
    fun showActivityDetail(model: ProductApplicableActivityDetailModel) {
        // Only a gift gets the quantity suffix: a gift titled "Tote bag" with actionQuantity 2
        // shows "Tote bag ×2". A null title shows as an empty string.
        val quantity = if (model.type == ProductApplicableActivityDetailModel.ActivityType.Gift) " ×${model.actionQuantity}" else ""
        AlertDialog.Builder(requireContext())
            .setTitle(model.typeTitle)
            .setMessage("${model.title.orEmpty()}$quantity")
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    /**
     * The argument keys are private, so here the arguments are written only by newBundle and read
     * back only in refresh.
     */
    companion object {
        @JvmField
        val TAG: String = "ProductFirstScreenFragment"

        private const val ARG_SCAN = "isScanDeepLink"
        private const val ARG_SALE_PAGE_ID = "salePageId"
        private const val ARG_TAGS = "tags"
        private const val ARG_SHORT_DESCRIPTIONS = "shortDescriptions"
        private const val ARG_TEMPLATE_TITLES = "layoutTemplateTitles"
        private const val ARG_REVIEWS = "reviewPreview"
        private const val ARG_STOCK = "stockQty"
        private const val ARG_REGULAR_PERIODS = "regularOrderPeriods"

        /**
         * Builds this fragment's arguments; refresh reads the sale page id, the tags and the short
         * descriptions from them.
         */
        fun newBundle(
            isScanDeepLink: Boolean,
            salePageId: Int,
            tags: ArrayList<String>,
            shortDescriptions: ArrayList<String>,
            layoutTemplateTitles: Array<String>,
            reviewPreview: SalePageReviewPreview,
            stockQty: Int,
            regularOrderPeriods: ArrayList<Int>?,
        ) = Bundle().apply {
            putBoolean(ARG_SCAN, isScanDeepLink)
            putInt(ARG_SALE_PAGE_ID, salePageId)
            putStringArrayList(ARG_TAGS, tags)
            putStringArrayList(ARG_SHORT_DESCRIPTIONS, shortDescriptions)
            putStringArray(ARG_TEMPLATE_TITLES, layoutTemplateTitles)
            putSerializable(ARG_REVIEWS, reviewPreview)
            putInt(ARG_STOCK, stockQty)
            putIntegerArrayList(ARG_REGULAR_PERIODS, regularOrderPeriods)
        }
    }
}
