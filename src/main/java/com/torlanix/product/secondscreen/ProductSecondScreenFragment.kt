/*
 * Builds the product page's second screen as a list of text rows taken only from its arguments,
 * which newBundle writes. refresh reads, in order, the sub descriptions, the specification with
 * its header, the description when flagged, the category text and the review preview. It adds rows
 * only for the parts that are present, then replaces the adapter's rows with them.
 */
package com.torlanix.product.secondscreen

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.IdResources
import app.listeners.LayoutResources
import com.torlanix.R
import com.torlanix.product.ProductRecyclerView
import com.torlanix.product.ProductScreenAdapter
import com.torlanix.product.TextRow
import com.torlanix.product.TextRowHolder
import com.torlanix.product.data.SalePageReviewPreview
import holder.HolderAdapter
import listitem.ListItem

/**
 * The product page's second screen: the sub descriptions, the specification, the description
 * (when the page has one), the category and the buyers' reviews.
 */
class ProductSecondScreenFragment : Fragment() {

    /**
     * Only TextRow is registered, so every row refresh builds must be a TextRow.
     */
    val adapter = ProductScreenAdapter(HolderAdapter<ListItem>().apply {
        register(TextRow::class.java, TextRowHolder::class.java, LayoutResources.viewholder_product_text)
    })

    /**
     * The adapter is set before refresh, so the rows fill the list as soon as it is shown.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutResources.fragment_product_screen, container, false)
        val list = view.findViewById<ProductRecyclerView>(IdResources.product_screen_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        refresh()
        return view
    }

    /** Shows the rows of the page's arguments. */
    fun refresh() {
        // Without arguments, refresh does nothing and the list keeps its earlier rows.
        val args = arguments ?: return
        val rows = ArrayList<ListItem>()
        // Each sub description becomes a bullet row, so "Cotton" shows as "• Cotton".
        args.getStringArrayList(ARG_SUB_DESCRIPTIONS).orEmpty().forEach { rows.add(TextRow("• $it")) }
        // A null or blank specification, such as "  ", adds nothing. Otherwise a header row is
        // added, then the HTML turned into plain text in compact mode and trimmed.
        args.getString(ARG_SPECIFICATION)?.takeIf { it.isNotBlank() }?.let {
            rows.add(TextRow(getString(R.string.product_specification_title)))
            rows.add(TextRow(Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT).toString().trim()))
        }
        // The description shows only when hasDescription is true and a description string is
        // present; its HTML becomes trimmed plain text in the same way.
        if (args.getBoolean(ARG_HAS_DESCRIPTION)) {
            args.getString(ARG_DESCRIPTION)?.let { rows.add(TextRow(Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT).toString().trim())) }
        }
        // A null or empty category text adds no row.
        args.getString(ARG_CATEGORY_TEXT)?.takeIf { it.isNotEmpty() }?.let { rows.add(TextRow(it)) }
        // getSerializable with only a key is deprecated on newer platforms, hence the suppression.
        // A missing value, one that is not a SalePageReviewPreview, or one with isEnable false
        // adds no review rows. An average of 4.0 over 12 reviews shows as "★ 4.0 (12)" in the
        // default locale's number format.
        @Suppress("DEPRECATION")
        (args.getSerializable(ARG_REVIEWS) as? SalePageReviewPreview)?.takeIf { it.isEnable }?.let { preview ->
            rows.add(TextRow("★ %.1f (%d)".format(preview.averageStarLevel, preview.totalReviewQty)))
            // Each review is one row: the name, starLevel stars (3 gives "★★★"), the SKU name,
            // then the content on a new line.
            preview.reviews.forEach { rows.add(TextRow("${it.userName} ${"★".repeat(it.starLevel)} ${it.skuName}\n${it.content}")) }
        }
        // The new list replaces all earlier rows.
        adapter.setItems(rows)
    }

    companion object {
        private const val ARG_SALE_PAGE_ID = "salePageId"
        private const val ARG_SPECIFICATION = "specification"
        private const val ARG_SUB_DESCRIPTIONS = "subDescriptions"
        private const val ARG_DESCRIPTION = "description"
        private const val ARG_CATEGORY_ID = "shopCategoryId"
        private const val ARG_CATEGORY_TEXT = "shopCategoryText"
        private const val ARG_SHOW_DESCRIPTION = "isShowDescription"
        private const val ARG_HAS_DESCRIPTION = "hasDescription"
        private const val ARG_SHOW_GO_TO_TOP = "isShowGoToTopBtn"
        private const val ARG_IMAGES = "images"
        private const val ARG_REVIEWS = "reviewPreview"
        private const val ARG_RELATED = "relatedSalePageIds"

        /**
         * Writes the arguments that refresh reads; the review preview goes in as a Serializable.
         */
        fun newBundle(
            salePageId: Int,
            specification: String?,
            subDescriptions: ArrayList<String>,
            description: String?,
            shopCategoryId: Int,
            shopCategoryText: String,
            isShowDescription: Boolean,
            hasDescription: Boolean,
            isShowGoToTopBtn: Boolean,
            images: ArrayList<String>,
            reviewPreview: SalePageReviewPreview,
            relatedSalePageIds: ArrayList<Int>,
        ) = Bundle().apply {
            putInt(ARG_SALE_PAGE_ID, salePageId)
            putString(ARG_SPECIFICATION, specification)
            putStringArrayList(ARG_SUB_DESCRIPTIONS, subDescriptions)
            putString(ARG_DESCRIPTION, description)
            putInt(ARG_CATEGORY_ID, shopCategoryId)
            putString(ARG_CATEGORY_TEXT, shopCategoryText)
            putBoolean(ARG_SHOW_DESCRIPTION, isShowDescription)
            putBoolean(ARG_HAS_DESCRIPTION, hasDescription)
            putBoolean(ARG_SHOW_GO_TO_TOP, isShowGoToTopBtn)
            putStringArrayList(ARG_IMAGES, images)
            putSerializable(ARG_REVIEWS, reviewPreview)
            putIntegerArrayList(ARG_RELATED, relatedSalePageIds)
        }
    }
}
