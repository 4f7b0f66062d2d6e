/*
 * Robolectric tests of the CMS pages: the paged home tab of ShopMainFragmentV2, a hidden sale page
 * opened by code, a custom page opened from a link, and the floating toolbox. Pages are compared
 * through the adapter items' type codes, and taps are checked through the intents the main or
 * holder activity starts. Module parsing through fromBffModule is also checked for modules it must
 * drop.
 */
package com.torlanix.cms

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.cms.items.CmsBannerItem
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import app.cms.model.fromBffModule
import app.listeners.IdResources
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.graphql.api.fragment.CmsModule
import com.torlanix.module.promotion.ui.v2.PromoteActivity
import com.torlanix.shopapp.ShopMainFragmentV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.view.View
import android.view.ViewGroup
import com.torlanix.web.LiveChatWebViewActivity
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class CmsHomeTest : AppTest() {

    /**
     * single() fails the test unless exactly one ShopMainFragmentV2 is attached. The wait returns
     * once the first page of rows has arrived.
     */
    private fun home(): Pair<MainActivity, ShopMainFragmentV2> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<ShopMainFragmentV2>().single()
        waitUntil { home.adapter.items.isNotEmpty() }
        return main to home
    }

    private fun types(fragment: CmsPageFragment) = fragment.adapter.items.map { it.type }

    @Test
    fun homeTabShowsTheMainPageRowsAndLoadsTheNextPageAtTheEnd() {
        val (_, home) = home()
        // page 1: carousel (title, 5), ProductA (title, six 6s), BannerC (12), ProductC (title, six 22s)
        assertEquals(listOf(7, 5, 7) + List(6) { 6 } + listOf(12, 7) + List(6) { 22 }, types(home))
        assertEquals("Free shipping over $1,000", home.requireView().findViewById<TextView>(IdResources.cms_top_message).text.toString())
        val carousel = home.adapter.items[1] as CmsBannerItem
        assertEquals(listOf("Winter warm-up", "Spring preview"), carousel.banner.cmsBannerMaterial.map { it.altText })

        // Scrolling to the last row makes the list load the next page.
        home.list.scrollToPosition(home.adapter.itemCount - 1)
        waitUntil { home.adapter.itemCount > 17 }
        // page 2, the last: BannerB (title, 2), BlogA (title, 8), BannerE (title, 4), BuyAgainProductA (title, 18)
        assertEquals(listOf(7, 2, 7, 8, 7, 4, 7, 18), types(home).drop(17))
        home.list.scrollToPosition(home.adapter.itemCount - 1)
        waitUntil { true }
        // The second page adds 8 rows, so 17 + 8 = 25. Scrolling to the end of the last page must
        // not add more.
        assertEquals(25, home.adapter.itemCount)
    }

    @Test
    fun aBannerTapOpensItsLinkAndAProductTapItsPage() {
        val (main, home) = home()
        // Position 1 is the carousel, with type 5. Its first page is tapped.
        val pager = home.list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ViewPager>(IdResources.cms_item_view_carousel_view)
        pager.getChildAt(0).performClick()
        assertEquals(PromoteActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // Position 3 is the first of ProductA's six rows, with type 6, which is sale page 11.
        home.list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val product = shadowOf(main).nextStartedActivity
        assertEquals(11, product.extras!!.getInt("salePageId"))
    }

    @Test
    fun aBannerLinkWithALonePercentSignOpensAsTheShopsWebPage() {
        val (main, home) = home()
        val link = "https://shop.torlanix.com/page/sale?off=50%"
        // Calls the adapter's link listener directly with a banner built around the link, skipping
        // the view tap.
        home.adapter.linkListener.onClick(CmsBannerMaterial("BannerB", null, 0, 0, link, "Half off", true, null))
        val args = ContentRedirectActivityArgs.fromBundle(shadowOf(main).nextStartedActivity.extras!!)
        // The link must reach the web page unchanged, with the lone % left as it is.
        assertEquals(link, args.bundle!!.getString("com.torlanix.extra.url"))
    }

    @Test
    fun hiddenPageOpensFromItsLinkAndAnUnknownCodeOffersRetry() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        launcher.ExternalBrowserLauncher.hiddenPageRoute("SPRING").execute(main)
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val page = holder.supportFragmentManager.fragments.filterIsInstance<HiddenSalePageFragment>().single()
        waitUntil { page.adapter.items.isNotEmpty() }
        assertEquals(listOf(2, 7, 13, 13), types(page))
        assertEquals("Spring sale", holder.title.toString())

        launcher.ExternalBrowserLauncher.hiddenPageRoute("NOPE").execute(main)
        val missing = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val none = missing.supportFragmentManager.fragments.filterIsInstance<HiddenSalePageFragment>().single()
        val retry = none.requireView().findViewById<Button>(IdResources.cms_retry)
        waitUntil { retry.isShown }
        // The unknown code shows the CMS_PAGE_NOT_FOUND code as a toast along with the retry
        // button.
        assertEquals("CMS_PAGE_NOT_FOUND", ShadowToast.getTextOfLatestToast())
        // the retry button (FragmentClickListener 0) asks again
        retry.performClick()
        // The button hides as soon as the retry starts, then shows again when the code is refused
        // a second time.
        assertTrue(!retry.isShown)
        waitUntil { retry.isShown }
    }

    @Test
    fun aCustomPageLinkOpensTheCustomPageInTheApp() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        link.LinkRouterHolder.handler!!.resolveUrl("https://shop.torlanix.com/ref/1/cmscustompage/1")!!.execute(main)
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val page = holder.supportFragmentManager.fragments.filterIsInstance<CmsPageFragment>().single()
        waitUntil { page.adapter.items.isNotEmpty() }
        // BannerD (title, 3), BlogB (its title off: the text alone)
        assertEquals(listOf(7, 3, 9), types(page))
        assertEquals("Gift guide", holder.title.toString())
    }

    /**
     * Depth-first search of the view tree. It returns the first TextView whose text equals the
     * given text, or null.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun theFloatingToolboxListsTheHeadersEntriesAndItsLiveChatRowOpensTheChat() {
        val (main, home) = home()
        waitUntil { home.toolbox.isShown }
        assertEquals(listOf("Chat with us", "Coupons", "Share the shop", "Winter warm-up"), home.toolbox.presenter.items.map { it.info.title })
        // Tapping the toolbox's first view opens toolboxDialog, which holds the rows searched
        // below.
        home.toolbox.firstView.performClick()
        home.toolbox.toolboxDialog.window!!.decorView.withText("Chat with us")!!.performClick()
        assertEquals(LiveChatWebViewActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Opening the chat also dismisses the dialog.
        assertTrue(!home.toolbox.toolboxDialog.isShowing)
    }

    @Test
    fun aModuleOfAnUnknownKindOrWithoutAttributesIsDropped() {
        // A module of the unknown kind BannerZ is dropped, and so is a BannerA module whose
        // attributes are null.
        assertNull(fromBffModule(CmsModule("BannerZ", "k", CmsModule.Attributes("{}"), null)))
        assertNull(fromBffModule(CmsModule("BannerA", "k", null, null)))
    }
}
