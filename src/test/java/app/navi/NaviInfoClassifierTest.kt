/*
 * Checks the link router held in LinkRouterHolder, which turns URLs, layout template items and
 * push messages into actions. Each test checks the action's type and its target fragment, activity
 * or extras, and checks that null comes back for input no rule handles. Two tests run an action
 * from MainActivity and build the holder activity it started, to read the fragment and its
 * arguments. webPage asserts that an action opens the web view fragment and returns the URL it was
 * given.
 */
package app.navi

import action.LinkAction
import app.util.DeliveryListEvent
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.search.result.SearchResultFragmentArgument
import com.torlanix.web.ThirdPartyPaymentRedirectFragment
import com.torlanix.web.WebViewWithControlsFragment
import external.ExternalUrlLink
import launcher.ExternalBrowserLauncher
import link.LinkRouterHolder
import navigator.ActivityNavigator
import navigator.ActivityRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routemeta.PreviewCartFlag
import routemeta.RouteMetaLink
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class NaviInfoClassifierTest : AppTest() {

    /**
     * A getter, so the holder is read on each use; !! fails the test at once if no handler is set.
     */
    private val handler get() = LinkRouterHolder.handler!!

    private fun webPage(action: LinkAction?): String? {
        // A bare cast, so any other action type, or null, fails here; after it, action is used as
        // ActivityNavigator.
        action as ActivityNavigator
        assertEquals(WebViewWithControlsFragment::class.java.name, action.fragmentClassName)
        return action.extras!!.getString("com.torlanix.extra.url")
    }

    @Test
    fun linksOpenTheScreensTheirRulesName() {
        // A telephone scheme resolves to DeliveryListEvent.
        assertTrue(handler.resolveUrl("tel:0212345678") is DeliveryListEvent)
        // The open with browser query flag makes even a shop page an external link.
        assertTrue(handler.resolveUrl("https://shop.torlanix.com/page/x?nyOpenWithBrowser=true") is ExternalUrlLink)
        // An unknown host gives null, the mobile host gives a shop route, and the sale page index
        // path gives null.
        assertNull(handler.resolveUrl("https://elsewhere.example/shop/home/1"))
        assertTrue(handler.resolveUrl("https://m.torlanix.com/shop/home/1") is ExternalBrowserLauncher.ShopRoute)
        assertNull(handler.resolveUrl("https://shop.torlanix.com/salepage/index/12"))
        // a ref link of this shop (id 1): the article's page
        assertEquals("https://www.torlanix.com/article/detail/5", webPage(handler.resolveUrl("https://shop.torlanix.com/ref/1/article/5")))
        // the path table: an article detail page
        assertEquals("https://www.torlanix.com/article/detail/7", webPage(handler.resolveUrl("https://shop.torlanix.com/article/detail/7")))

        // The store id, the last path segment, is passed as an int extra.
        val store = handler.resolveUrl("https://shop.torlanix.com/storedetail/1/42") as ActivityNavigator
        assertEquals(O2OStoreDetailFragment::class.java.name, store.fragmentClassName)
        assertEquals(42, store.extras!!.getInt("com.torlanix.o2oshop.shopDetail"))

        // The send to cart link is rewritten into a web URL with the same code and shopId=1
        // appended. The preview flag is read with a default of true, so false shows it was set
        // explicitly.
        val cart = handler.resolveUrl("https://shop.torlanix.com/frontline/sendtocart?sendToCartCode=ab12") as RouteMetaLink
        assertEquals("https://www.torlanix.com/V2/FrontLine/SendToCart?sendToCartCode=ab12&shopId=1", cart.meta.args!!.getString("url"))
        assertEquals(false, cart.meta.args!!.getBoolean(PreviewCartFlag.KEY, true))

        // a search link opens the search results with its filters, in the fragment holder
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The keyword is percent-decoded into a space, minPrice is kept as a string, and the tags
        // after the hash-bang fragment are split on commas.
        handler.resolveUrl("https://shop.torlanix.com/search?q=Green%20Tea&minPrice=10#!/f#tags=a,b")!!.execute(main)
        val started = shadowOf(main).nextStartedActivity
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, started).setup().get()
        val fragment = holder.supportFragmentManager.findFragmentById(R.id.content_frame)
        assertTrue(fragment is SearchResultFragment)
        val arg = fragment!!.requireArguments().getParcelable<SearchResultFragmentArgument>("com.torlanix.search.result.ARG")!!
        assertEquals("Green Tea", arg.keyword)
        assertEquals("10", arg.minPrice)
        assertEquals(listOf("a", "b"), arg.tags)
    }

    @Test
    fun thePromotionListLinkOpensTheDiscountListInTheApp() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        handler.resolveUrl("https://shop.torlanix.com/promotion/list")!!.execute(main)
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = holder.supportFragmentManager.findFragmentById(R.id.content_frame) as PromotionDiscountDataFragment
        // The discount list opened from the link is expected to use a page size of 30.
        assertEquals(30, list.pageSize)
    }

    @Test
    fun layoutItemsOpenByTargetTypeOrLink() {
        // A Shop target type gives a shop route without needing a link.
        val shop = LayoutTemplateData().apply { targetInfo.targetType = "Shop" }
        assertTrue(handler.resolveLayoutTemplate(shop, 1) is ExternalBrowserLauncher.ShopRoute)

        // The relative link is expected to be rewritten in place on the item into an absolute http
        // URL, and then to resolve as a store page.
        val search = LayoutTemplateData().apply { targetInfo.targetType = "Search"; link = "/storedetail/1/9" }
        assertEquals(O2OStoreDetailFragment::class.java.name, (handler.resolveLayoutTemplate(search, 1) as ActivityNavigator).fragmentClassName)
        assertEquals("http://www.torlanix.com/storedetail/1/9", search.link)

        // A non-numeric id for an Article target gives null, as does a target type no rule knows.
        val badId = LayoutTemplateData().apply { targetInfo.targetType = "Article"; targetInfo.targetId = "x" }
        assertNull(handler.resolveLayoutTemplate(badId, 1))
        assertNull(handler.resolveLayoutTemplate(LayoutTemplateData().apply { targetInfo.targetType = "Nothing" }, 1))
    }

    @Test
    fun pushMessagesOpenByTargetType() {
        // CustomField1 carries surrounding whitespace, yet 36 is expected as the activity id, so
        // this target type trims it.
        val activity = handler.resolveMessage(NotifyMessage().apply { TargetType = "Activity"; CustomField1 = " 36\n" }) as ActivityRoute
        assertEquals(ActivityDetailActivity::class.java, activity.activityClass)
        assertEquals(36, activity.extras!!.getInt("activityId"))

        // The type name and the raw data are passed through as extras to the redirect fragment.
        val jko = handler.resolveMessage(NotifyMessage().apply { TargetType = "JKOPay"; CustomField1 = "pay-1" }) as ActivityNavigator
        assertEquals(ThirdPartyPaymentRedirectFragment::class.java.name, jko.fragmentClassName)
        assertEquals("JKOPay", jko.extras!!.getString("com.torlanix.thirdpartypaymentredirect.type"))
        assertEquals("pay-1", jko.extras!!.getString("com.torlanix.thirdpartypaymentredirect.data"))

        // A Shop message is expected to give a shop route marked as coming from a push.
        assertTrue((handler.resolveMessage(NotifyMessage().apply { TargetType = "Shop" }) as ExternalBrowserLauncher.ShopRoute).isFromPush)
        assertEquals(11, (handler.resolveMessage(NotifyMessage().apply { TargetType = "SalePage"; CustomField1 = "11" }) as RouteMetaLink).meta.args!!.getInt("salePageId"))
        // A Promotion id with a leading space is expected to give null, unlike the trimmed
        // Activity id above.
        assertNull(handler.resolveMessage(NotifyMessage().apply { TargetType = "Promotion"; CustomField1 = " 3" }))
        assertNull(handler.resolveMessage(NotifyMessage().apply { TargetType = "Unknown" }))
    }
}
