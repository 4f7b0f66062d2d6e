package app.ui.listitem

import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.IdResources
import app.product.cart.ProductCardEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import recommend.RecommendProductWrapper
import salepage.list.TelreMexRecommendProductAWrapper
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class CategoryRecommendRowTest {
    @Test
    fun theRecommendationRowComposesACardPerProduct() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val products = listOf(product(11, "Wool scarf", 390), product(12, "Thermal mug", 250))
        val block = TelreMexRecommendProductAWrapper(false, RecommendProductWrapper("For you", products), TelreMexRecommendProductAWrapper.EmbeddedRule(1, 4))
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = CategoryListAdapter(listOf(TextItem("Hot"), WrapperItem(block)))
        }
        activity.setContentView(list)
        ShadowLooper.idleMainLooper()

        val titles = ArrayList<String>()
        fun collect(v: android.view.View) {
            if (v is TextView && v.id == IdResources.product_card_title) titles.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(list)
        assertEquals(listOf("Wool scarf", "Thermal mug"), titles)
    }

    private fun product(id: Int, title: String, price: Int) = ProductCardEntity(
        salePageId = id, title = title, multiplePicUrls = emptyList(), singlePicUrl = "",
        price = BigDecimal(price), suggestPrice = BigDecimal(price), isSoldOut = false, isComingSoon = false,
        isFavButtonVisible = true, isShoppingCartButtonVisible = true,
    )
}
