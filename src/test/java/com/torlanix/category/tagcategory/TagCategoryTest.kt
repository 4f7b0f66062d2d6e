/*
 * Robolectric tests of the tag category screen, reached the way the app reaches it. A link is
 * resolved from MainActivity, the intent it starts is replayed into ContentFragmentHolderActivity,
 * and the TagCategoryFragment in its content frame is polled until its view model stops loading.
 * Helpers then read the adapter's sale page ids and the titles of laid-out cards, or drive the
 * sort sheet by calling its listener directly. Tests cover order, sorting, the layout switch,
 * sharing, card taps with tracking, a member's favourites and an empty tag. Each test must call
 * open first, because open sets screen and holder.
 */
package com.torlanix.category.tagcategory

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.helper.AnalyticsTracker
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.product.ProductPageActivity
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.productcard.view.ProductCardListView
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import link.LinkRouterHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import salepage.list.SalePageOrderType
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class TagCategoryTest : AppTest() {
    /**
     * Set by open. Tests read the activities it starts through shadowOf(screen), so reading it
     * before open throws.
     */
    private lateinit var screen: FragmentActivity
    /**
     * Set by open and kept so the rotation test can recreate the same activity.
     */
    private lateinit var holder: ActivityController<ContentFragmentHolderActivity>

    /**
     * Runs after every test so the member signed in by the favourites test stays signed in for no
     * other test.
     */
    @After
    fun logOut() = app.helper.LoginHelper.logout()

    /** Opens the tag category link from the main screen, as the app does, and waits for its first page. */
    private fun open(tags: String): TagCategoryFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Both not-null assertions make the test fail at once if the link is not routed or no
        // route is returned.
        LinkRouterHolder.handler!!.resolveUrl("https://shop.torlanix.com/tagcategory/$tags")!!.execute(main)
        // nextStartedActivity consumes the intent MainActivity started, so the holder is built
        // with exactly what the link produced.
        holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        screen = holder.get()
        // Runs the pending fragment transaction so the fragment is in content_frame before the
        // lookup below, which would otherwise find null and fail the cast.
        screen.supportFragmentManager.executePendingTransactions()
        val page = screen.supportFragmentManager.findFragmentById(R.id.content_frame) as TagCategoryFragment
        waitUntil { page.viewModel.isLoading.value == false && page.adapter.currentList != null }
        return page
    }

    /**
     * Throws if the adapter has no list yet, so call it only after open has waited for one.
     */
    private fun TagCategoryFragment.ids() = adapter.currentList!!.map { it.salePageId }

    private fun TagCategoryFragment.cardTitles(): List<String> {
        waitUntil { recyclerView().childCount > 0 }
        // Only children the RecyclerView has laid out are read, so this lists the visible cards,
        // not the whole adapter.
        return (0 until recyclerView().childCount).map { recyclerView().getChildAt(it).findViewById<TextView>(R.id.product_card_title).text.toString() }
    }

    private fun TagCategoryFragment.sortBy(order: SalePageOrderType) {
        requireView().findViewById<View>(R.id.tag_category_sort).performClick()
        // Runs the pending show so the sheet can be found under the tag "TagOrder" on the next
        // line.
        childFragmentManager.executePendingTransactions()
        (childFragmentManager.findFragmentByTag("TagOrder") as OrderBottomSheetDialogFragment).listener!!.onOrderChanged(order)
        // The let maps a non-null first item to true, so this waits until the sort has settled and
        // the reloaded list has a first item.
        waitUntil { !isSortChanging && viewModel.isLoading.value == false && adapter.currentList?.firstOrNull()?.let { true } == true }
    }

    @Test
    fun aTagCategoryShowsItsProductsNewestFirstAsCardsWithTheShopsSmartTags() {
        val page = open("冬季")
        // With the ids in this order, the first card's title on the next line belongs to sale page
        // 21.
        assertEquals(listOf(21, 22, 11, 12), page.ids())
        assertEquals("Knit hat", page.cardTitles().first())
        assertTrue(page.recyclerView().getChildAt(0) is ProductCardGridView)
        // The smart tags show the opened tag and also a second tag.
        assertEquals(listOf("冬季", "新品"), page.smartTagView.value.tagNames)
        assertEquals("Newest", page.categoryTitleView.value.text.toString())
    }

    @Test
    fun theSortPickerOrdersTheProductsByPriceBothWays() {
        val page = open("冬季")
        page.sortBy(SalePageOrderType.h)
        // The ids are polled rather than asserted, since the list may still be updating when
        // sortBy returns.
        waitUntil { page.ids() == listOf(22, 11, 21, 12) }
        assertEquals("Price: high to low", page.categoryTitleView.value.text.toString())
        page.sortBy(SalePageOrderType.l)
        // The l order is exactly the h order reversed: 22, 11, 21, 12 becomes 12, 21, 11, 22.
        waitUntil { page.ids() == listOf(12, 21, 11, 22) }
    }

    /** A sort sheet open at a rotation closes rather than stay without its listener. */
    @Test
    fun aSortSheetOpenAtARotationIsClosed() {
        val page = open("冬季")
        page.requireView().findViewById<View>(R.id.tag_category_sort).performClick()
        page.childFragmentManager.executePendingTransactions()
        // recreate destroys the activity and builds a new one, so the fragment is looked up again
        // in the new activity.
        val rotated = holder.recreate().get().supportFragmentManager.findFragmentById(R.id.content_frame) as TagCategoryFragment
        // Idling the main looper lets any queued dismissal of the sheet run before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, rotated.childFragmentManager.findFragmentByTag("TagOrder"))
    }

    @Test
    fun theLayoutButtonSwitchesTheCardsToListRows() {
        val page = open("新品")
        page.requireView().findViewById<View>(R.id.tag_category_layout).performClick()
        // The first child is polled until it is a list row, since the RecyclerView rebinds its
        // rows after the switch.
        waitUntil { page.recyclerView().childCount > 0 && page.recyclerView().getChildAt(0) is ProductCardListView }
        assertEquals(listOf("Knit hat", "Linen shirt"), page.cardTitles())
    }

    @Test
    fun aListCardsPictureTapIsTheCardsTap() {
        val page = open("新品")
        page.requireView().findViewById<View>(R.id.tag_category_layout).performClick()
        waitUntil { page.recyclerView().childCount > 0 && page.recyclerView().getChildAt(0) is ProductCardListView }
        page.recyclerView().getChildAt(0).findViewById<View>(R.id.product_card_image).performClick()
        assertEquals(ProductPageActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun shareSendsTheShortLinkOfTheTagCategorysLink() {
        val page = open("新品")
        page.requireView().findViewById<View>(R.id.tag_category_share).performClick()
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        // The started activity wraps the send intent in EXTRA_INTENT, and the shared text is read
        // from that inner intent.
        val shared = shadowOf(screen).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val short = shared.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(short, short.startsWith("https://"))
        // The short link is checked only for its scheme, while the path of the shareable link must
        // match the opened tag.
        assertEquals("/tagcategory/新品", android.net.Uri.parse(page.shareable.url).path)
    }

    @Test
    fun aCardTapTracksItAndOpensItsProductPage() {
        val page = open("新品")
        // Called only for its wait, so that child 0 exists before it is tapped.
        page.cardTitles()
        page.recyclerView().getChildAt(0).performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, started.component!!.className)
        assertEquals("product" to "tag_category", AnalyticsTracker.getInstance().trackedEvents.last())
        // The product page is built from the very intent the tap started, and its name must match
        // the tapped card.
        val product = Robolectric.buildActivity(ProductPageActivity::class.java, started).setup().get()
        waitUntil { product.salePageWrapper != null }
        assertEquals("Knit hat", product.productName)
    }

    @Test
    fun theHeartsShowTheMembersFavouritesAndASecondTapTakesOneOff() {
        val traces = com.google.gson.JsonArray().apply { add(22) }
        // Seeds the first member's traces with sale page 22. The same array object is read again
        // at the end of the test.
        backend.state().getAsJsonArray("members")[0].asJsonObject.add("traces", traces)
        signIn(1001)
        val page = open("冬季")
        page.cardTitles()
        fun heart(i: Int) = page.recyclerView().getChildAt(i).findViewById<com.torlanix.productcard.view.component.ProductCardFavButton>(R.id.product_card_fav_button)
        // Card 1 is sale page 22, the seeded favourite, and card 0 is sale page 21.
        waitUntil { heart(1).favoriteChecked }
        assertFalse(heart(0).favoriteChecked)
        heart(0).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Added to favourites" }
        assertTrue(heart(0).favoriteChecked)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)) // past the double-tap guard
        heart(0).performClick()
        // Removal is reported with the id as a string, "21".
        waitUntil { app.trace.TraceItemRemovalNotifier(screen).removedItemIds.contains("21") }
        assertFalse(heart(0).favoriteChecked)
        // After the add and the removal of 21, the seeded array still reads only [22].
        assertEquals("[22]", traces.toString())
    }

    @Test
    fun aTagWithoutProductsShowsNoCards() {
        val page = open("節慶")
        assertEquals(emptyList<Int>(), page.ids())
        // The tag has no products, and the screen's empty view is expected to stay GONE as well.
        assertEquals(View.GONE, page.emptyView.value.visibility)
    }
}
