/*
 * Builds a ProductCardView for one tea product on the PX page that the router opens. It checks
 * what the card shows and does for a sold-out product in a retail store, for a product that starts
 * selling later, and for a tap on its picture. The last test calls FavStateMapper on null. The
 * service page type is global state set through ShopTypeHelper, so it is reset to Default after
 * each test.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.product.cart.FavButtonViewModel
import app.product.cart.FavStateMapper
import app.product.cart.ProductCardEntity
import app.servicetype.ServicePageType
import app.shoptype.ShopTypeHelper
import app.product.date.SellingStartDate
import cartmode.ShoppingCartModeDefault
import com.torlanix.R
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.px.telremex.pxPage
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import soldout.SoldOutAction
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class PxProductCardTest : AppTest() {

    @After
    fun resetServicePage() = ShopTypeHelper.setServicePageType(ServicePageType.Default)

    /** A card of [product] as a PX page's list makes it (PxSalePageAdapter), on the PX page the router opens. */
    private fun cardOf(product: ProductCardEntity): ProductCardView {
        // The second element of pxPage()'s result is the page fragment whose context and view host
        // the card.
        val page = pxPage().second
        val card = ProductCardView(page.requireContext(), ShoppingCartModeDefault())
        (page.requireView() as ViewGroup).addView(card)
        card.setup(product)
        // Runs any work posted to the main thread during setup before the card is returned for
        // checks.
        ShadowLooper.idleMainLooper()
        return card
    }

    /**
     * A startMillis above zero marks the product as coming soon; the default of zero gives a
     * product already on sale.
     */
    private fun product(soldOut: Boolean, startMillis: Long = 0L) = ProductCardEntity(
        salePageId = 42, title = "Oolong tea", multiplePicUrls = listOf("https://img/42.png"), singlePicUrl = "https://img/42.png",
        price = BigDecimal("120"), suggestPrice = BigDecimal("150"), isSoldOut = soldOut, isComingSoon = startMillis > 0,
        isFavButtonVisible = true, isShoppingCartButtonVisible = true, sellingStartDateTime = SellingStartDate(startMillis),
        soldOutActionType = SoldOutAction.NO_RESTOCK,
    )

    @Test
    fun soldOutCardInARetailStoreOffersNearbyStocks() {
        // The retail store page type is set before cardOf, so the card is built under it.
        ShopTypeHelper.setServicePageType(ServicePageType.RetailStore)
        val card = cardOf(product(soldOut = true))
        val nearby = card.findViewById<TextView>(R.id.product_card_nearby_stocks)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.product_card_soldout_cover).visibility)
        // The sold-out text follows the NO_RESTOCK action that product() sets.
        assertEquals("No restock", card.findViewById<TextView>(R.id.product_card_sold_out_text).text.toString())
        assertEquals(View.VISIBLE, nearby.visibility)
        assertEquals(View.GONE, card.findViewById<View>(R.id.product_card_add_to_shopping_cart).visibility)
    }

    @Test
    fun comingSoonCardShowsItsLabelAndTheBackgroundTogglesTheFavourite() {
        // 86,400,000 ms is one day, so selling starts a day from now.
        val card = cardOf(product(soldOut = false, startMillis = System.currentTimeMillis() + 86_400_000L))
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.product_card_comingsoon_label).visibility)
        assertEquals(View.GONE, card.findViewById<View>(R.id.product_card_soldout_cover).visibility)
        val fav = card.findViewById<FavoriteButton>(R.id.product_card_fav_button)
        // The click goes to the background view around the button, not to the button itself, and
        // still toggles the favourite.
        card.findViewById<View>(R.id.product_card_fav_bg).performClick()
        assertTrue(fav.isFavorite)
        assertEquals("Oolong tea", fav.title)
    }

    @Test
    fun tappingTheCardsPictureOpensItsProductPage() {
        val card = cardOf(product(soldOut = false))
        card.findViewById<View>(R.id.product_card_product_img).performClick()
        // The product page intent carries sale page id 42 as an int extra; the 0 is the default if
        // the extra is missing.
        assertEquals(42, shadowOf(card.context as android.app.Activity).nextStartedActivity.getIntExtra("salePageId", 0))
    }

    @Test
    fun noCardYetMapsToAPlainFavState() {
        // With null input, the mapper returns two false flags and the OUT_OF_STOCK action.
        assertEquals(Triple(false, false, SoldOutAction.OUT_OF_STOCK), FavStateMapper(FavButtonViewModel())(null))
    }
}
