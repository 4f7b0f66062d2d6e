package unnamed

import android.view.View
import android.widget.TextView
import app.product.cart.ProductCardEntity
import app.servicetype.ServicePageType
import app.shoptype.ShopTypeHelper
import app.product.date.SellingStartDate
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.px.telremex.PxTelreMexMainFragment
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import soldout.SoldOutAction
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class PxProductCardTest : AppTest() {

    @After
    fun resetServicePage() = ShopTypeHelper.setServicePageType(ServicePageType.Default)

    /** The PX page the router opens, showing one card of [product]. */
    private fun cardOf(product: ProductCardEntity): Pair<PxTelreMexMainFragment, ProductCardView> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RouteFactory.build("com.torlanix.base.router.args.PxTelreMexMainFragment").navigate(main)
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val page = holder.supportFragmentManager.findFragmentById(R.id.content_frame) as PxTelreMexMainFragment
        page.showProductCards(listOf(product))
        ShadowLooper.idleMainLooper()
        return page to page.cards.getChildAt(0) as ProductCardView
    }

    private fun product(soldOut: Boolean, startMillis: Long = 0L) = ProductCardEntity(
        salePageId = 42, title = "Oolong tea", multiplePicUrls = listOf("https://img/42.png"), singlePicUrl = "https://img/42.png",
        price = BigDecimal("120"), suggestPrice = BigDecimal("150"), isSoldOut = soldOut, isComingSoon = startMillis > 0,
        isFavButtonVisible = true, isShoppingCartButtonVisible = true, sellingStartDateTime = SellingStartDate(startMillis),
        soldOutActionType = SoldOutAction.NO_RESTOCK,
    )

    @Test
    fun soldOutCardInARetailStoreOffersNearbyStocksAndTheTapReachesThePage() {
        ShopTypeHelper.setServicePageType(ServicePageType.RetailStore)
        val (page, card) = cardOf(product(soldOut = true))
        val nearby = card.findViewById<TextView>(R.id.product_card_nearby_stocks)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.product_card_soldout_cover).visibility)
        assertEquals("No restock", card.findViewById<TextView>(R.id.product_card_sold_out_text).text.toString())
        assertEquals(View.VISIBLE, nearby.visibility)
        assertEquals(View.GONE, card.findViewById<View>(R.id.product_card_add_to_shopping_cart).visibility)
        nearby.performClick()
        assertEquals(Triple(42, "https://img/42.png", "Oolong tea"), page.nearbyStocksRequest)
    }

    @Test
    fun comingSoonCardShowsItsLabelAndTheBackgroundTogglesTheFavourite() {
        val (_, card) = cardOf(product(soldOut = false, startMillis = System.currentTimeMillis() + 86_400_000L))
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.product_card_comingsoon_label).visibility)
        assertEquals(View.GONE, card.findViewById<View>(R.id.product_card_soldout_cover).visibility)
        val fav = card.findViewById<FavoriteButton>(R.id.product_card_fav_button)
        card.findViewById<View>(R.id.product_card_fav_bg).performClick()
        assertTrue(fav.isFavorite)
        assertEquals("Oolong tea", fav.title)
    }
}
