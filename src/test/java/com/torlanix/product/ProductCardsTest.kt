/*
 * Drives the category list's recommendation cards under Robolectric. row() puts a
 * CategoryListAdapter with one wrapped recommendation block of two cards into a plain activity and
 * idles the looper so the rows bind. views() then searches that view tree by resource id. One test
 * taps a card and builds the started ProductPageActivity from the recorded intent. Another checks
 * ItemDiffCallback's notion of the same item and the same contents. A third signs in member 1001
 * and taps a card's cart button, which should open the SKU picker for a page with several SKUs.
 */
package com.torlanix.product

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.IdResources
import app.product.cart.ProductCardEntity
import app.ui.listitem.CategoryListAdapter
import app.ui.listitem.WrapperItem
import com.torlanix.product.sku.ProductSKUDialogFragment
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import recommend.RecommendProductWrapper
import salepage.list.TelreMexRecommendProductAWrapper
import support.AppTest

/** The category list's recommendation cards: a tap opens the product page, a several-SKU cart tap the SKU picker. */
@RunWith(RobolectricTestRunner::class)
class ProductCardsTest : AppTest() {

    /**
     * The cards differ only in id and title. Price equals suggested price, and both the favourite
     * and cart buttons are visible.
     */
    private fun card(id: Int, title: String) = ProductCardEntity(
        salePageId = id, title = title, multiplePicUrls = emptyList(), singlePicUrl = "", price = BigDecimal.TEN,
        suggestPrice = BigDecimal.TEN, isSoldOut = false, isComingSoon = false, isFavButtonVisible = true,
        isShoppingCartButtonVisible = true,
    )

    private fun row(activity: AppCompatActivity): RecyclerView {
        val products = listOf(card(13, "Linen shirt"), card(11, "Wool scarf"))
        val block = TelreMexRecommendProductAWrapper(false, RecommendProductWrapper("For you", products), TelreMexRecommendProductAWrapper.EmbeddedRule(1, 4))
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = CategoryListAdapter(listOf(WrapperItem(block)))
        }
        activity.setContentView(list)
        // Idling the main looper lets the RecyclerView measure, lay out and bind its rows before
        // any view lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return list
    }

    /**
     * The search is depth-first, and a parent adds its own match after those of its children. So
     * index 0 is the first match in child order, which here is the first card's view ("Linen
     * shirt", id 13).
     */
    private fun views(root: View, id: Int): List<View> =
        if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it), id) } + listOfNotNull(root.takeIf { it.id == id })
        else listOfNotNull(root.takeIf { it.id == id })

    @Test
    fun aCardTapOpensTheProductPageWhichLoadsItsSalePage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var card: View = views(row(activity), IdResources.product_card_title)[0]
        // The click listener can sit on an ancestor of the title rather than on the title itself,
        // so the loop climbs parents until it finds a view with a listener.
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        // Robolectric records a started activity instead of launching it. The product page is
        // therefore built by hand from the recorded intent.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, started).setup().get()
        // The sale page loads asynchronously, so productName is read only once salePageWrapper is
        // set.
        waitUntil { page.salePageWrapper != null }
        assertEquals("Linen shirt", page.productName)
    }

    @Test
    fun aRebuiltCardOfTheSameSalePageIsTheSameItemWithNewContents() {
        val diff = app.product.cart.ItemDiffCallback()
        val old = card(13, "Linen shirt")
        val rebuilt = old.copy(title = "Linen shirt (new)")
        // Identity follows salePageId, while contents also compare the title. The same id with a
        // new title is therefore the same item with changed contents, and a different id is a
        // different item.
        assertEquals(true, diff.areItemsTheSame(old, rebuilt))
        assertEquals(false, diff.areContentsTheSame(old, rebuilt))
        assertEquals(false, diff.areItemsTheSame(old, card(11, "Wool scarf")))
    }

    @Test
    fun aSeveralSkuCardsCartButtonOpensTheSkuPicker() {
        // The cart tap needs a signed-in member. The test logs out at the end so that later tests
        // start signed out.
        signIn(1001)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        views(row(activity), IdResources.product_card_add_to_shopping_cart)[0].performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("SkuFragment") != null }
        val picker = activity.supportFragmentManager.findFragmentByTag("SkuFragment") as ProductSKUDialogFragment
        // Sale page 13 has three SKUs. That is why the cart tap opens the picker instead of adding
        // one SKU directly.
        assertEquals(listOf(1301, 1302, 1303), picker.salePage!!.skuPropertySetList.map { it.SaleProductSKUId })
        app.helper.LoginHelper.logout()
    }
}
