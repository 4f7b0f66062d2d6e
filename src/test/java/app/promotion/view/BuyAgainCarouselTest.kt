/*
 * Checks the home tab's buy-again row. buyAgainRow opens MainActivity, scrolls the home list until
 * an item of type 18 appears, and waits until that row's nested list binds two cards with titles.
 * card reads one card from the nested list. The tests check titles, price, the product opened on
 * tap, the tracked add-to-cart event, the backend cart and the favourite toggle. Both tests sign
 * in first.
 */
package app.promotion.view

import android.view.View
import android.widget.TextView
import app.cms2.BuyAgainViewHolder
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.shopapp.ShopMainFragmentV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest
import tracking.EventTracker

@RunWith(RobolectricTestRunner::class)
class BuyAgainCarouselTest : AppTest() {

    /** The home tab's buy-again row, once its cards show their products. */
    private fun buyAgainRow(): Pair<MainActivity, BuyAgainViewHolder> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<ShopMainFragmentV2>().single()
        waitUntil { home.adapter.items.isNotEmpty() }
        // Scrolls to the last item so lower modules get bound; the type-18 item is looked for only
        // after that.
        home.list.scrollToPosition(home.adapter.itemCount - 1)
        waitUntil { home.adapter.items.any { it.type == 18 } }
        val position = home.adapter.items.indexOfFirst { it.type == 18 }
        // Scrolls again to the found position, since an off-screen position has no view holder.
        home.list.scrollToPosition(position)
        // The safe cast makes the wait return false, rather than throw, while the holder is
        // missing or of another type.
        waitUntil { (home.list.findViewHolderForAdapterPosition(position) as? BuyAgainViewHolder)?.cards?.itemCount == 2 }
        val row = home.list.findViewHolderForAdapterPosition(position) as BuyAgainViewHolder
        // Waits on the second card's title, since cards can exist before their products are bound.
        waitUntil { card(row, 1).findViewById<TextView>(R.id.product_card_title).text.isNotEmpty() }
        return main to row
    }

    /**
     * A position not yet laid out gives null, and the cast then throws.
     */
    private fun card(row: BuyAgainViewHolder, index: Int): ProductCardView =
        (row.itemView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.cms_buy_again_list)
            .findViewHolderForAdapterPosition(index) as ProductCardViewHolder).card

    @Test
    fun theHomeTabsBuyAgainRowShowsTheMembersProductsAndACardTapOpensTheProduct() {
        signIn(1001)
        val (main, row) = buyAgainRow()
        // the member's three, as many as the module lists (2)
        assertEquals(listOf("Linen shirt", "Wool scarf"), (0..1).map { card(row, it).findViewById<TextView>(R.id.product_card_title).text.toString() })
        assertEquals("NT$880", card(row, 0).findViewById<TextView>(R.id.product_card_price).text.toString())
        card(row, 0).performClick()
        // The first card, the linen shirt, opens sale page 13. extras!! throws if the intent
        // carries no extras.
        assertEquals(13, shadowOf(main).nextStartedActivity.extras!!.getInt("salePageId"))
    }

    @Test
    fun aCardAddsToTheCartAsBuyAgainAndItsBackgroundTogglesTheFavourite() {
        signIn(1001)
        val (_, row) = buyAgainRow()
        val scarf = card(row, 1)
        scarf.findViewById<View>(R.id.product_card_add_to_shopping_cart).performClick()
        // The tracked entry names the buy-again module, the sale page id as the string "11", the
        // title and the "MainPage" screen.
        waitUntil { EventTracker.events.contains(listOf("cms_buy_again_product", "11", "Wool scarf", "MainPage", null, null)) }
        // single throws unless exactly one backend member has id 1001.
        val cart = backend.state().getAsJsonArray("members").map { it.asJsonObject }.single { it.get("memberId").asInt == 1001 }.getAsJsonArray("cart")
        // The newest cart line is sale page 11, the same id the event above tracked for the scarf.
        assertEquals(11, cart.last().asJsonObject.get("salePageId").asInt)

        // The click goes to the card's favourite background, not to the button itself, and still
        // toggles the button.
        scarf.findViewById<View>(R.id.product_card_fav_bg).performClick()
        assertTrue(scarf.findViewById<FavoriteButton>(R.id.product_card_fav_button).isFavorite)
    }
}
