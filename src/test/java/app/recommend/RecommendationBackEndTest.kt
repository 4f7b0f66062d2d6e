/*
 * Checks two recommendation paths against the test backend. The first fetches a category's
 * recommendations, builds a product row and renders it through CategoryListAdapter, then reads the
 * card titles back with titles. The second saves a config that names a placement source id, then
 * checks the fetched answer's id and title and which products the row keeps. The two tests use
 * different RecommendationRepository classes, from app.recommend and app.recommendation.
 */
package app.recommend

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.IdResources
import app.ui.listitem.CategoryListAdapter
import app.ui.listitem.WrapperItem
import com.torlanix.base.config.ProductRecommendationConfigPrefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import salepage.list.TelreMexRecommendProductAWrapper
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class RecommendationBackEndTest : AppTest() {
    /**
     * JUnit creates a new test instance per test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * Walks the view tree depth-first and keeps the text of TextViews with the product card title
     * id, so the list follows layout order.
     */
    private fun titles(root: View): List<String> =
        if (root is ViewGroup) (0 until root.childCount).flatMap { titles(root.getChildAt(it)) }
        else listOfNotNull((root as? TextView)?.takeIf { it.id == IdResources.product_card_title }?.text?.toString())

    @Test
    fun theCategoryListsRecommendationRowShowsTheQgBackEndsBestSellersOfTheCategory() {
        val repo = RecommendationRepository(activity)
        val row = runBlocking {
            val answer = repo.fetchTelreMexRecommendations("Winter")
            // !! throws if the answer has no requested recommendation.
            repo.genRecommendProductWrapper(answer.requestedRecommendation!!, "telreMex", "category")
        }
        assertEquals(listOf(21, 22, 11), row.products.map { it.salePageId })
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            // The adapter gets a single wrapper, so the list renders only this recommendation row.
            adapter = CategoryListAdapter(listOf(WrapperItem(TelreMexRecommendProductAWrapper(false, row, TelreMexRecommendProductAWrapper.EmbeddedRule(1, 4)))))
        }
        activity.setContentView(list)
        // Idles the main looper so the RecyclerView lays out its cards before titles reads them.
        ShadowLooper.idleMainLooper()
        // The titles follow the ids 21, 22 and 11 checked above.
        assertEquals(listOf("Knit hat", "Leather gloves", "Wool scarf"), titles(list))
    }

    @Test
    fun theInsiderBackEndNamesItsPlacementAndSoldOutProductsAreDropped() {
        // The config sets data.page.telreMex.placement.recommendationA.sourceInfo.sourceId to "7",
        // and the answer's recommendationId below echoes it.
        ProductRecommendationConfigPrefs(activity).saveConfig("""{"data":{"page":{"telreMex":{"placement":{"recommendationA":{"sourceInfo":{"sourceId":"7"}}}}}}}""")
        val repo = app.recommendation.RecommendationRepository(activity)
        val answer = runBlocking { repo.getTelreMexRecommendations("5") }.requestedRecommendation!!
        assertEquals("7", answer.recommendationId)
        assertEquals("Most popular", answer.title)
        val row = runBlocking { repo.genRecommendProductWrapper(answer, "telreMex", "category") }
        // 12 is sold out; 14 is not on sale yet, which is not sold out
        assertEquals(listOf(21, 22, 11, 13, 15, 14), row.products.map { it.salePageId })
    }
}
