/*
 * Tests promotion screens and helpers against the test backend. openPromotion resolves a promotion
 * detail URL through the app's link handler and builds PromoteActivity from the intent it starts.
 * row lays a RecyclerView out by hand before reading a bound row, and texts collects each row's
 * promote_row_text. Other tests drive PromotionCategoryMapper on a small category tree, the v3
 * TelreMexAdapter with its age confirmation, and the discount list fragment with the region
 * prompt.
 */
package promotion

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.torlanix.module.promotion.ui.basket.view.BasketLayout
import com.torlanix.module.promotion.ui.v2.PromoteActivity
import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment
import com.torlanix.product.sku.ProductSKUDialogFragment
import link.LinkRouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class PromotionTest : AppTest() {
    /** Opens the promotion link as the app's link handler resolves it, on the screen it names. */
    private fun openPromotion(id: Int): PromoteActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Executing the resolved route on the application context starts the screen, and the
        // shadow application records that intent.
        LinkRouterHolder.handler!!.resolveUrl("https://shop.torlanix.com/promotion/detail/$id")!!.execute(app)
        return Robolectric.buildActivity(PromoteActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * The screen must hold exactly one PromoteDetailFragment, or single throws.
     */
    private fun PromoteActivity.detail() = supportFragmentManager.fragments.filterIsInstance<PromoteDetailFragment>().single()

    private fun RecyclerView.row(position: Int): android.view.View {
        // Measuring with 0 specs is unspecified. A 5000-pixel-tall layout binds rows far down the
        // list, so findViewHolderForAdapterPosition finds them.
        measure(0, 0); layout(0, 0, 1080, 5000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun RecyclerView.texts(): List<String> =
        (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(com.torlanix.R.id.promote_row_text).text.toString() }

    @Test
    fun promotionLinkShowsThePromotionAndItsSalePagesWhichGoToTheBasketOrTheSkuDialog() {
        val activity = openPromotion(1)
        val fragment = activity.detail()
        // Sale pages load asynchronously, and all three must be in before the rows are read.
        waitUntil { fragment.salePageItems.size == 3 }
        val rows = fragment.recyclerView.texts()
        // Row 0 is the promotion header: its title and rule on two lines.
        assertEquals("Winter warm-up\nAny 2 winter items: 10% off", rows[0])
        assertEquals(listOf("Wool scarf", "Knit hat", "Leather gloves"), rows.takeLast(3))
        // one SKU: straight into the basket
        fragment.recyclerView.row(rows.size - 2).performClick()
        val basket = activity.findViewById<BasketLayout>(com.torlanix.R.id.promote_basket)
        waitUntil { basket.lines.size == 1 }
        assertEquals(2101, basket.lines[0].skuId)
        // Wool scarf, third from last, is also single-SKU. It becomes the second line, with SKU
        // 1101 at price 390.
        fragment.recyclerView.row(rows.size - 3).performClick()
        waitUntil { basket.lines.size == 2 }
        assertEquals(1101 to 390, basket.lines[1].skuId to basket.lines[1].price.toInt())
        // two SKUs: the SKU dialog
        fragment.recyclerView.row(rows.size - 1).performClick()
        // Leather gloves has two SKUs, so the SKU dialog opens as a child fragment tagged TagSKU.
        waitUntil { fragment.childFragmentManager.findFragmentByTag("TagSKU") is ProductSKUDialogFragment }
        // The fragment keeps the tapped position for when a SKU is picked.
        assertEquals(rows.size - 1, fragment.selectedPosition)
    }

    @Test
    fun anEndedPromotionSaysSoAndItsPageClosesOnOk() {
        val activity = openPromotion(2)
        // Promotion 2 has ended. The dialog appears once the backend answers, hence the wait.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("This promotion has ended.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the looper runs any work the OK click posted before isFinishing is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun categoryTreeGetsPromotionLabelsFromThePromotionsTargets() {
        // Builds a Promotion from its condition type, discount type, target type and target ids.
        fun promo(condition: String, discount: String, target: String, vararg ids: Long) = com.torlanix.data.model.promotion.Promotion().apply {
            PromotionConditionType = condition
            PromotionConditionDiscountType = discount
            PromotionTargetType = target
            PromotionTargetList = ids.toList()
        }
        val mapper = app.promotion.PromotionCategoryMapper()
        // Promotion 1 is a rate discount on categories 1 and 2. Promotion 2 is a free gift on 2
        // and 3. Promotion 3 is a price discount on 4.
        mapper.classifyPromotions(arrayListOf(
            promo("ReachQty", "DiscountRate", "Category", 1, 2),
            promo("TotalPrice", "FreeGift", "Category", 2, 3),
            promo("TotalPrice", "DiscountPrice", "Category", 4),
        ))
        fun node(id: Int, vararg children: app.category.CategoryItem) = app.category.CategoryNode(app.category.CategoryData(id), children.toList())
        // Tree: node 1 with children 2 and 3, and node 4 under 3.
        val tree = node(1, node(2), node(3, node(4)))
        mapper.assignPromotionLabel(tree)
        fun label(n: app.category.CategoryItem) = (n as app.category.CategoryNode).label
        // Category 1 has only the rate discount, so its label is Promotion.
        assertEquals("Promotion", tree.label)
        // Category 2 has both kinds, giving PromotionAndFreeGift; category 3 has only the gift,
        // giving FreeGift.
        assertEquals(listOf("PromotionAndFreeGift", "FreeGift"), tree.children!!.map(::label))
        // a total-price discount gives no label
        assertEquals("None", label((tree.children!![1] as app.category.CategoryNode).children!![0]))
        // the reward-point conditions have codes of their own
        assertEquals(listOf(32, 64, 128), listOf(app.promotion.PromotionConditionType.CrmMemberTierTotalPrice,
            app.promotion.PromotionConditionType.RewardReachPriceWithRatePoint, app.promotion.PromotionConditionType.RewardReachPriceWithPoint).map { it.toInt() })
    }

    @Test
    fun promotionV3RowsShowTheFilterAndAskTheAgeOfARestrictedProductOnce() {
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val clicks = ArrayList<String>()
        val listener = object : com.torlanix.module.promotion.ui.v3.telremex.TelreMexAdapter.SalePageItemListener {
            override fun onFilterClick(filterCount: ee.FilterCount) { clicks.add("filter ${filterCount.text}") }
            override fun onSalePageClick(wrapper: ee.SalePageWrapper2, position: Int) { clicks.add("page ${wrapper.salePage.title} $position") }
            override fun onConfirmSalePage(salePage: com.torlanix.data.model.promotion.v3.SalePage) { clicks.add("confirm") }
        }
        // The adapter reports filter taps, sale-page taps and confirmations to the listener, which
        // records each as a string.
        val adapter = com.torlanix.module.promotion.ui.v3.telremex.TelreMexAdapter(listener)
        val list = RecyclerView(activity).apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity) }
        activity.setContentView(list)
        list.adapter = adapter
        // Red wine is the restricted product the age question is for.
        val wine = com.torlanix.data.model.promotion.v3.SalePage(21, "Red wine", null, java.math.BigDecimal(800), false, true)
        // Items are header, filter, wine and footer, so the filter is position 1 and the wine is
        // position 2.
        adapter.setItems(listOf(ee.HeaderWrapper(), ee.FilterWrapper(ee.FilterCount("Drinks", 1, 3)), ee.SalePageWrapper2(wine), ee.FooterWrapper()))
        val filterRow = list.row(1)
        // The count text comes from FilterCount's last field: 3 gives 3 products.
        assertEquals("3 products", filterRow.findViewById<TextView>(com.torlanix.R.id.promotion_product_category_count).text.toString())
        assertEquals("Filter (on)", filterRow.findViewById<TextView>(com.torlanix.R.id.promotion_product_filter_icon).text.toString())
        filterRow.performClick()
        try {
            // The first tap on a restricted product asks for age confirmation in a dialog before
            // passing the tap on.
            list.row(2).performClick()
            val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // confirmed once: the next tap opens it straight away
            list.row(2).performClick()
            // Both wine taps reach the listener with position 2. onConfirmSalePage is not called
            // on this path.
            assertEquals(listOf("filter Drinks", "page Red wine 2", "page Red wine 2"), clicks)
        } finally {
            // The confirmed age lives in shared state that outlives this test. Resetting it makes
            // later tests ask again.
            com.torlanix.product.RestrictedProductDialog.restrictedStateAlias.value = false
        }
    }

    @Test
    fun discountListShowsTheShopsRunningPromotionsAndTheRegionPromptItsMessage() {
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val fragment = com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment()
        // commitNow adds the fragment synchronously, so requireView works straight away.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Collects the text of every TextView under a view, depth-first in child order.
        fun texts(v: android.view.View): List<String> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.text?.toString())
        waitUntil { texts(fragment.requireView()).isNotEmpty() }
        // the ended autumn promotion is not listed
        assertEquals(listOf("Winter warm-up"), texts(fragment.requireView()))

        val anchor = TextView(activity)
        // liveData runs emitPrompt, with the RegionDialogLiveDataCoroutine as receiver, once an
        // observer is active.
        val prompt = androidx.lifecycle.liveData<String> { with(promotion.ui.RegionDialogLiveDataCoroutine(true, 1, 10, anchor)) { emitPrompt() } }
        val seen = ArrayList<String>()
        prompt.observe(activity) { seen.add(it) }
        waitUntil { seen.isNotEmpty() }
        // The region's delivery message is emitted exactly once.
        assertEquals(listOf("Free delivery for promotions in this district."), seen)
        // Emitting the prompt also hides the anchor view with GONE.
        assertEquals(android.view.View.GONE, anchor.visibility)
    }
}
