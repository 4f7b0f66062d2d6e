/*
 * Renders the category list in a real RecyclerView inside a ComponentActivity, with a WrapperItem
 * that holds a two-product recommendation block. It then finds the cards' views by id. The tests
 * check three things: each product gets a card title, the favourite button puts the product into
 * the signed-in member's traces on the fake backend, and the cart button adds a product's SKU,
 * while a product the backend holds as sold out is refused with a toast. Tests that sign in
 * register a session token in the backend state first and log out afterwards.
 */
package app.ui.listitem

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helper.LoginHelper
import app.listeners.IdResources
import app.product.cart.ProductCardEntity
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import recommend.RecommendProductWrapper
import salepage.list.TelreMexRecommendProductAWrapper
import support.AppTest
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class CategoryRecommendRowTest : AppTest() {
    /**
     * Two tests log in, so logging out after every test keeps a session from leaking into the next
     * one.
     */
    @After
    fun logOut() = LoginHelper.logout()

    /** The category list with a recommendation row of two products, composed. */
    private fun recommendationRow(): RecyclerView {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val products = listOf(product(11, "Wool scarf", 390), product(12, "Thermal mug", 250))
        val block = TelreMexRecommendProductAWrapper(false, RecommendProductWrapper("For you", products), TelreMexRecommendProductAWrapper.EmbeddedRule(1, 4))
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = CategoryListAdapter(listOf(TextItem("Hot"), WrapperItem(block)))
        }
        activity.setContentView(list)
        // Lets the pending layout run so the RecyclerView has created its rows before the tests
        // search the view tree.
        ShadowLooper.idleMainLooper()
        return list
    }

    /**
     * Depth-first search that lists matching children in child order before the group itself, so
     * index 0 is the first product's view and index 1 the second's.
     */
    private fun views(root: View, id: Int): List<View> =
        if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it), id) } + listOfNotNull(root.takeIf { it.id == id })
        else listOfNotNull(root.takeIf { it.id == id })

    @Test
    fun theRecommendationRowComposesACardPerProduct() {
        val titles = views(recommendationRow(), IdResources.product_card_title).map { (it as TextView).text.toString() }
        assertEquals(listOf("Wool scarf", "Thermal mug"), titles)
    }

    @Test
    fun aCardsFavouriteButtonPutsItsProductInTheMembersTraceList() {
        // Maps token-fav to member 1001 in the backend's sessions, so requests made after logging
        // in with that token belong to that member.
        backend.state().getAsJsonObject("sessions").addProperty("token-fav", 1001)
        LoginHelper.login("token-fav")
        // Index 1 is the Thermal mug card, whose salePageId is 12, which is why the traces end up
        // as [12].
        views(recommendationRow(), IdResources.product_card_fav_button)[1].performClick()
        // The favourite request finishes asynchronously, so the test waits for its toast before
        // reading the backend.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Added to favourites" }
        assertEquals("[12]", backend.state().getAsJsonArray("members")[0].asJsonObject.get("traces").toString())
    }

    @Test
    fun aCardsCartButtonPutsItsOnlySkuInTheCartAndASoldOutOneIsRefused() {
        backend.state().getAsJsonObject("sessions").addProperty("token-cart", 1001)
        LoginHelper.login("token-cart")
        val buttons = views(recommendationRow(), IdResources.product_card_add_to_shopping_cart)
        buttons[0].performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Added to cart" }
        // The scarf (salePageId 11) is expected as one line with quantity 1 and skuId 1101.
        assertEquals("""[{"salePageId":11,"skuId":1101,"qty":1}]""", backend.state().getAsJsonArray("members")[0].asJsonObject.get("cart").toString())
        buttons[1].performClick()
        // The refusal cannot come from the card's isSoldOut flag, which product() always sets to
        // false.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Sold out" }
    }

    /**
     * Builds a card with no pictures, equal price and suggested price, and both buttons visible,
     * so every card has a favourite and a cart button to find.
     */
    private fun product(id: Int, title: String, price: Int) = ProductCardEntity(
        salePageId = id, title = title, multiplePicUrls = emptyList(), singlePicUrl = "",
        price = BigDecimal(price), suggestPrice = BigDecimal(price), isSoldOut = false, isComingSoon = false,
        isFavButtonVisible = true, isShoppingCartButtonVisible = true,
    )
}
