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
        LinkRouterHolder.handler!!.resolveUrl("https://shop.torlanix.com/promotion/detail/$id")!!.execute(app)
        return Robolectric.buildActivity(PromoteActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private fun PromoteActivity.detail() = supportFragmentManager.fragments.filterIsInstance<PromoteDetailFragment>().single()

    private fun RecyclerView.row(position: Int): android.view.View {
        measure(0, 0); layout(0, 0, 1080, 5000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun RecyclerView.texts(): List<String> =
        (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(com.torlanix.R.id.promote_row_text).text.toString() }

    @Test
    fun promotionLinkShowsThePromotionAndItsSalePagesWhichGoToTheBasketOrTheSkuDialog() {
        val activity = openPromotion(1)
        val fragment = activity.detail()
        waitUntil { fragment.salePageItems.size == 3 }
        val rows = fragment.recyclerView.texts()
        assertEquals("Winter warm-up\nAny 2 winter items: 10% off", rows[0])
        assertEquals(listOf("Wool scarf", "Knit hat", "Leather gloves"), rows.takeLast(3))
        // one SKU: straight into the basket
        fragment.recyclerView.row(rows.size - 2).performClick()
        val basket = activity.findViewById<BasketLayout>(com.torlanix.R.id.promote_basket)
        waitUntil { basket.lines.size == 1 }
        assertEquals(2101, basket.lines[0].skuId)
        // two SKUs: the SKU dialog
        fragment.recyclerView.row(rows.size - 1).performClick()
        waitUntil { fragment.childFragmentManager.findFragmentByTag("TagSKU") is ProductSKUDialogFragment }
        assertEquals(rows.size - 1, fragment.selectedPosition)
    }

    @Test
    fun anEndedPromotionSaysSoAndItsPageClosesOnOk() {
        val activity = openPromotion(2)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("This promotion has ended.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun categoryTreeGetsPromotionLabelsFromThePromotionsTargets() {
        fun promo(condition: String, discount: String, target: String, vararg ids: Long) = com.torlanix.data.model.promotion.Promotion().apply {
            PromotionConditionType = condition
            PromotionConditionDiscountType = discount
            PromotionTargetType = target
            PromotionTargetList = ids.toList()
        }
        val mapper = app.promotion.PromotionCategoryMapper()
        mapper.classifyPromotions(arrayListOf(
            promo("ReachQty", "DiscountRate", "Category", 1, 2),
            promo("TotalPrice", "FreeGift", "Category", 2, 3),
            promo("TotalPrice", "DiscountPrice", "Category", 4),
        ))
        fun node(id: Int, vararg children: app.category.CategoryItem) = app.category.CategoryNode(app.category.CategoryData(id), children.toList())
        val tree = node(1, node(2), node(3, node(4)))
        mapper.assignPromotionLabel(tree)
        fun label(n: app.category.CategoryItem) = (n as app.category.CategoryNode).label
        assertEquals("Promotion", tree.label)
        assertEquals(listOf("PromotionAndFreeGift", "FreeGift"), tree.children!!.map(::label))
        // a total-price discount gives no label
        assertEquals("None", label((tree.children!![1] as app.category.CategoryNode).children!![0]))
        // the reward-point conditions have codes of their own
        assertEquals(listOf(32, 64, 128), listOf(app.promotion.PromotionConditionType.CrmMemberTierTotalPrice,
            app.promotion.PromotionConditionType.RewardReachPriceWithRatePoint, app.promotion.PromotionConditionType.RewardReachPriceWithPoint).map { it.toInt() })
    }
}
