/*
 * Shows a shop's discount promotions in a view built in code: a progress bar above a column of
 * rows. onViewCreated passes this fragment, the shop id and the sort to a
 * PromotionDiscountListLauncher and starts its list in the fragment's lifecycleScope.
 * fetchShopDiscount, hideProgress and showShopDiscount are public members that load a page from
 * the promotion service, hide the progress bar and fill the rows.
 */
package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import api.continuation.ApiServiceHolder
import com.torlanix.data.model.promotion.ShopDiscountList
import promotion.ui.PromotionDiscountListLauncher
import resources.R

/** The shop's discount promotions, one page of [pageSize] at a time (PromotionDiscountListLauncher). */
class PromotionDiscountDataFragment : Fragment() {
    /** The opener's limit (maxCount), else 20. */
    val pageSize get() = arguments?.getInt(ARG_MAX_COUNT, 20) ?: 20
    private lateinit var progress: ProgressBar
    private lateinit var rows: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        progress = ProgressBar(inflater.context).also { root.addView(it) }
        rows = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }.also { root.addView(it) }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a shop id argument, the app's configured shop id is used as a string.
        val shopId = arguments?.getString(ARG_SHOP_ID) ?: config.AppConfig.getShopId().toString()
        // with makes the launcher the receiver, so launchDiscountList is the launcher's extension
        // on lifecycleScope, which is cancelled when the fragment is destroyed.
        with(PromotionDiscountListLauncher(true, this, shopId, 0, arguments?.getString(ARG_SORT) ?: "", true)) {
            lifecycleScope.launchDiscountList()
        }
    }

    suspend fun fetchShopDiscount(shopId: String, page: Int, size: Int, sort: String): ShopDiscountList =
        ApiServiceHolder.promotionService.getShopDiscount(shopId, page, size, sort)

    fun hideProgress() {
        progress.visibility = View.GONE
    }

    /** One row per promotion; with none, the empty text when [showEmpty]. */
    fun showShopDiscount(list: ShopDiscountList, showEmpty: Boolean) {
        // Clearing first makes each call replace the rows rather than append to them.
        rows.removeAllViews()
        list.data.forEach { item -> rows.addView(TextView(requireContext()).apply { text = item.title }) }
        // An empty list with showEmpty false leaves the rows blank.
        if (list.data.isEmpty() && showEmpty) {
            rows.addView(TextView(requireContext()).apply { setText(R.string.promotion_discount_empty) })
        }
    }

    companion object {
        const val ARG_SHOP_ID = "com.torlanix.extra.shopId"
        const val ARG_SORT = "com.torlanix.extra.sort"
        const val ARG_MAX_COUNT = "com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.maxCount"
    }
}
