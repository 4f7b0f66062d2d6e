/*
 * Robolectric tests of ShopHomeFragment, the layout-template shop home opened from its route. The
 * adapter's view type codes give the order of the rows. The row helper scrolls to a row and waits
 * until it is bound before it is tapped or read, and each tap is checked through the intent the
 * holder starts. Further tests cover the banner flipper, where coupons come before promotions, and
 * how the rows change when the backend state is changed before opening.
 */
package com.torlanix.layout

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.listeners.IdResources
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.promotion.ui.v2.PromoteActivity
import com.torlanix.ui.BannerFlipper
import com.torlanix.ui.BannerFlipperShopHomeView
import com.google.gson.JsonArray
import items.LayoutTemplateItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class ShopHomeTest : AppTest() {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The shop home of the layout templates, opened from its route, its rows loaded. */
    private fun open(): Pair<ContentFragmentHolderActivity, ShopHomeFragment> {
        // The route is executed on the application, so the holder is built from the intent
        // recorded on the application's shadow.
        launcher.ExternalBrowserLauncher.shopHomeRoute().execute(app)
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val home = holder.supportFragmentManager.fragments.filterIsInstance<ShopHomeFragment>().single()
        // Waits for position 0 to be bound as well as for the items, since tests start by reading
        // row 0.
        waitUntil { home.adapter.items.isNotEmpty() && home.list.findViewHolderForAdapterPosition(0) != null }
        return holder to home
    }

    /**
     * Rows beyond the screen have no view holder until they are scrolled to, so this scrolls first
     * and then waits for the binding.
     */
    private fun row(home: ShopHomeFragment, position: Int): View {
        home.list.scrollToPosition(position)
        waitUntil { home.list.findViewHolderForAdapterPosition(position) != null }
        return home.list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theHomeShowsTheLayoutRowsAndATapOpensItsTarget() {
        val (holder, home) = open()
        // banner, flipper, two theme products, a text link, the best sellers' header and ranks; no signboard or ads seeded
        assertEquals(listOf(1001, 1002, 1006, 1006, 1008, 1012) + List(5) { 1010 }, home.adapter.items.map { it.viewType })
        // the banner's pages in their order; the page shown is the one a tap opens
        val banner = home.adapter.items[0] as LayoutTemplateItem
        assertEquals(listOf("Winter warm-up", "New arrivals"), banner.pages.map { it.title })
        row(home, 0).findViewById<ViewPager>(IdResources.shop_home_banner_viewpager).getChildAt(0).performClick()
        val promotion = shadowOf(holder).nextStartedActivity
        assertEquals(PromoteActivity::class.java.name, promotion.component!!.className)
        // The default value 0 is returned when the promotion id extra is missing, so a 1 here
        // shows the first banner page's promotion was opened.
        assertEquals(1, promotion.getIntExtra(com.torlanix.module.promotion.ui.v2.PromoteDetailFragment.EXTRA_PROMOTION_ID, 0))

        assertEquals("NT$390", row(home, 2).findViewById<TextView>(IdResources.vh_shop_home_sp_theme_pd_price).text.toString())
        // a theme product (a SalePage target) opens its product page
        row(home, 2).performClick()
        assertEquals(11, shadowOf(holder).nextStartedActivity.extras!!.getInt("salePageId"))
        assertEquals(app.getString(com.torlanix.R.string.shop_home_hot_sale_title), row(home, 5).findViewById<TextView>(IdResources.title).text.toString())
        // a rank shows its price and opens its product page, the header the ranking
        val rank = row(home, 6)
        // A rank's price is read through HotSaleRankingViewHolder's info layout rather than
        // through a view id.
        assertEquals("NT$290", (home.list.getChildViewHolder(rank) as viewholder.HotSaleRankingViewHolder).infoLayout.price.text.toString())
        rank.performClick()
        assertEquals(21, shadowOf(holder).nextStartedActivity.extras!!.getInt("salePageId"))
        row(home, 5).performClick()
        // The header row at position 5 opens the ranking screen, unlike the rank rows, which open
        // product pages.
        assertEquals(com.torlanix.module.hotsale.HotSaleRankingActivity::class.java.name, shadowOf(holder).nextStartedActivity.component!!.className)
    }

    @Test
    fun theFlipperHoldsTheCouponsThenThePromotionsAndATapOpensEach() {
        val (holder, home) = open()
        val flipper = row(home, 1) as BannerFlipper
        val banners = (0 until flipper.childCount).map { flipper.getChildAt(it) as BannerFlipperShopHomeView }
        // The three coupons come first and the promotion last, so index 1 is a coupon and index 3
        // is the promotion.
        assertEquals(listOf("Free tote with any order", "Partner store voucher", "Free shipping over NT$500", "Winter warm-up"), banners.map { it.title })
        assertEquals(View.VISIBLE, banners[0].rightArrow.visibility)
        banners[1].performClick()
        val coupon = shadowOf(holder).nextStartedActivity
        assertEquals(CouponDetailActivity::class.java.name, coupon.component!!.className)
        // The second coupon carries id 7002. A 0 here would mean the extra was missing.
        assertEquals(7002L, coupon.getLongExtra(CouponDetailActivity.EXTRA_COUPON_ID, 0))
        banners[3].performClick()
        assertEquals(PromoteActivity::class.java.name, shadowOf(holder).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLoneBannerHasNoArrowsAndACodeWithoutTemplatesGivesNoRows() {
        // no coupons: the promotion alone; no banner templates: no banner row
        backend.state().getAsJsonObject("shops").getAsJsonObject("1").add("coupons", JsonArray())
        // Removing MobileHome_SpBanner takes away the banner row, so the flipper, with type 1002,
        // becomes item 0.
        backend.state().getAsJsonObject("shops").getAsJsonObject("1").getAsJsonObject("layoutTemplates").remove("MobileHome_SpBanner")
        val (_, home) = open()
        assertEquals(1002, home.adapter.items[0].viewType)
        val lone = (row(home, 0) as BannerFlipper).getChildAt(0) as BannerFlipperShopHomeView
        assertEquals("Winter warm-up", lone.title)
        assertEquals(View.GONE, lone.leftArrow.visibility)
        // With a single banner, neither the left nor the right arrow shows.
        assertEquals(View.GONE, lone.rightArrow.visibility)
    }
}
