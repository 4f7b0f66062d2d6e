/*
 * Builds the shop home as one grid list. onCreateView sets up a six-span RecyclerView and an empty
 * ShopHomeAdapter, and onViewCreated loads the rows in the view's coroutine scope and hands them
 * to the adapter in one go. loadItems fetches every layout code's templates in one call, then adds
 * the banner, the coupon banner and the other templates in CODES order, and the ranking last. Each
 * network source sits in its own runCatching, so one failing leaves the others' rows in place.
 */
package com.torlanix.layout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import animation.AnimationState
import api.continuation.ApiServiceHolder
import api.continuation.PromotionApiService
import app.layout.LayoutTemplateRepository
import app.layout.toTemplateData
import com.torlanix.R
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.shopapp.home.CyteRo
import com.torlanix.data.model.shopapp.home.Promotion
import com.torlanix.module.hotsale.HotSaleRankingApiService
import config.AppConfig
import couponlist.CouponListViewModel
import hotsale.ProductCategoryItem
import items.LayoutItem
import items.LayoutTemplateItem
import kotlinx.coroutines.launch
import layoutitem.CouponBannerItem

/**
 * The shop home of the layout templates (layout v1), this build's host of [ShopHomeAdapter]: the
 * banner, the coupon and promotion flipper, then the signboard, picture banners, theme ads, theme
 * products (three a row), hotspot ads (two a row) and text links of the shop's home layout codes,
 * and the best sellers under their header. A source that fails or has nothing gives no rows.
 */
class ShopHomeFragment : Fragment() {
    val adapter = ShopHomeAdapter()
    lateinit var list: RecyclerView
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = RecyclerView(requireContext())
        list.layoutManager = GridLayoutManager(requireContext(), 6).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Rows claim spans of six by view type: 1006 takes 2, so three sit in a row; 1007
                // and 1011 take 3, two in a row; every other type takes the full width.
                override fun getSpanSize(position: Int) = when (adapter.getItemViewType(position)) {
                    1006 -> 2
                    1007, 1011 -> 3
                    else -> 6
                }
            }
        }
        adapter.activity = requireActivity()
        // Null unless the container passed in is a ViewPager.
        adapter.viewPager = container as? ViewPager
        adapter.items = emptyList()
        adapter.animationState = AnimationState(list, 300L, 60, 100)
        list.addItemDecoration(SectionItemDecoration())
        list.adapter = adapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view lifecycle scope cancels the load when the view is destroyed, so the adapter is
        // not filled after that.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.items = loadItems()
            // Items are replaced as a whole, so the whole list is redrawn.
            adapter.notifyDataSetChanged()
        }
    }

    private suspend fun loadItems(): List<LayoutItem> {
        // A failed load becomes an empty map, leaving no template rows.
        val templates = runCatching { LayoutTemplateRepository().loadTemplates(CODES.map { it.first }) }.getOrDefault(emptyMap())
        val rows = ArrayList<LayoutItem>()
        // All banner pages go into a single row, and only when there is at least one.
        templates[BANNER_CODE].orEmpty().takeIf { it.isNotEmpty() }?.let { pages -> rows.add(LayoutTemplateItem(pages.map { it.toTemplateData() })) }
        couponBanner()?.let { rows.add(it) }
        // drop(1) skips the banner code, which is already placed above the coupon banner.
        CODES.drop(1).forEach { (code, viewType) ->
            templates[code].orEmpty().forEach { rows.add(LayoutItem(viewType, it.toTemplateData())) }
        }
        val ranking = runCatching {
            ApiServiceHolder.create(HotSaleRankingApiService::class.java).getHotSaleRanking(AppConfig.getShopId(), RANKING_COUNT).data?.salePageList.orEmpty()
        }.getOrDefault(emptyList())
        if (ranking.isNotEmpty()) {
            // The header row comes only when the ranking has items. Each product row then gets its
            // rank from index + 1, so the first product is 1.
            rows.add(LayoutItem(1012, LayoutItem.Content(getString(R.string.shop_home_hot_sale_title)), LayoutItem.Config(LayoutItem.Config.Data("HotSaleRank"))))
            ranking.forEachIndexed { index, it -> rows.add(LayoutItem(1010, ProductCategoryItem(index + 1, it.salePageId, it.title, it.picUrl, it.price))) }
        }
        return rows
    }

    /** The shop's coupons to collect, then its running promotions; none when it has neither. */
    private suspend fun couponBanner(): CouponBannerItem? {
        val coupons = runCatching {
            ApiServiceHolder.create(CouponListViewModel.Service::class.java).getCouponList(AppConfig.getShopId(), CouponType.All).Data.orEmpty()
                .map { CyteRo(it.Id, it.Name, getString(R.string.shop_home_coupon_label)) }
        }.getOrDefault(emptyList())
        val promotions = runCatching {
            ApiServiceHolder.create(PromotionApiService::class.java).getShopDiscount(AppConfig.getShopId().toString(), 0, RANKING_COUNT, "Newest").data
                .map { Promotion(it.promotionId, it.title, false, getString(R.string.shop_home_promotion_label)) }
        }.getOrDefault(emptyList())
        // Each list is fetched in its own runCatching, so a failed coupon call still leaves the
        // promotions, and the reverse.
        if (coupons.isEmpty() && promotions.isEmpty()) return null
        return CouponBannerItem(CouponBannerItem.Data(CouponBannerItem.Content(coupons, promotions)))
    }

    companion object {
        private const val BANNER_CODE = "MobileHome_SpBanner"
        private const val RANKING_COUNT = 5

        /** The home's layout codes and the view type of their rows, in the order they show. */
        val CODES = listOf(
            BANNER_CODE to 1001,
            "MobileHome_Signboard" to 1003,
            "MobileHome_SpImageBanner" to 1004,
            "MobileHome_SpThemeAd" to 1005,
            "MobileHome_SpThemeProduct" to 1006,
            "MobileHome_SpHotspotAd" to 1007,
            "MobileHome_SpText" to 1008,
        )
    }
}
