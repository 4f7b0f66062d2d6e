/*
 * Exercises info-module pieces one at a time: the editor-picks presenter against a recording view,
 * the basket product row and the video row. fetch wires a fresh presenter to a Host that records
 * each callback by name, so both the callbacks made and their order can be asserted. The row tests
 * inflate real layouts on one plain ComponentActivity. They bind ProductDetailItem or
 * VideoDetailItem values and then read the holder's exposed views directly.
 */
package infomodule

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import app.infomodule.list.InfoBasketItemViewHolder
import com.torlanix.R
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import detailitems.ProductDetailItem
import ic.EditorPickItem
import ic.ListItem
import infomodule.recommend.InfoModuleRecommendPresenter
import infomodule.recommend.InfoModuleRecommendRepo
import infomodule.recommend.InfoModuleRecommendView
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.AppTest
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class InfoModuleRowsTest : AppTest() {
    /**
     * One activity serves as the context for inflating rows, and as the place where a row's click
     * records its started intent.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /** A host of the editor picks: what the presenter told it. */
    private class Host : InfoModuleRecommendView {
        // Callback names in call order, e.g. list then finished for a load-more fetch.
        val told = mutableListOf<String>()
        var list: List<ListItem> = emptyList()
        // Keeps the last list given so a test can inspect the items after the call.
        override fun showRecommendList(list: List<ListItem>) { this.list = list; told += "list" }
        override fun showEmpty() { told += "empty" }
        override fun onFetchFinished() { told += "finished" }
    }

    /**
     * A new Host and presenter are made per call. The presenter's repo, scope and view are all set
     * before fetchListData runs, with Dispatchers.Main as the scope so callbacks reach Host on the
     * main thread.
     */
    private fun fetch(loadMore: Boolean) = Host().also { host ->
        InfoModuleRecommendPresenter().apply { repo = InfoModuleRecommendRepo(); scope = Dispatchers.Main; view = host }.fetchListData(loadMore)
        // A first-page fetch is done after any callback. A load-more fetch must also reach
        // onFetchFinished, which comes after the list.
        waitUntil { host.told.isNotEmpty() && (!loadMore || "finished" in host.told) }
    }

    @Test
    fun editorPicksShowNewestFirstAndAMoreLoadIsToldItsEnd() {
        val host = fetch(loadMore = true)
        // Load-more reports exactly the list and then the finish, with no empty call.
        assertEquals(listOf("list", "finished"), host.told)
        // Newest first: Layering for winter comes before Knitting week.
        assertEquals(listOf("Layering for winter", "Knitting week"), host.list.map { (it as EditorPickItem).title })
    }

    @Test
    fun aShopWithoutEditorPicksShowsTheEmptyState() {
        // Removing shop 1's entry from the backend's editorPicks map leaves nothing to show, so
        // the presenter calls showEmpty and nothing else.
        backend.state().getAsJsonObject("editorPicks").remove("1")
        assertEquals(listOf("empty"), fetch(loadMore = false).told)
    }

    @Test
    fun aBasketRowStrikesTheSuggestedPriceAndHidesItWhenItIsThePrice() {
        val row = InfoBasketItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.info_basket_list_item, null))
        // A price of 390 against a suggested price of 500 is a discount, so the suggested price is
        // shown.
        row.bind(ProductDetailItem(InfoModuleCommonDetailDataItemList(11, "Wool scarf", null, "//img.example/scarf.jpg", BigDecimal(390), BigDecimal(500))))
        assertEquals("Wool scarf", row.text.text.toString())
        assertTrue(row.price.text.contains("390") && row.suggestPrice.text.contains("500"))
        assertEquals(View.VISIBLE, row.suggestPrice.visibility)
        // The strike-through is a paint flag on the suggested-price view, tested with a bitwise
        // and.
        assertTrue(row.suggestPrice.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        // The same holder is rebound. An equal suggested price (390 and 390) hides it with
        // INVISIBLE, and the null image shows a missing picture is accepted.
        row.bind(ProductDetailItem(InfoModuleCommonDetailDataItemList(11, "Wool scarf", null, null, BigDecimal(390), BigDecimal(390))))
        assertEquals(View.INVISIBLE, row.suggestPrice.visibility)
        // the same price written with cents is no discount either
        row.bind(ProductDetailItem(InfoModuleCommonDetailDataItemList(11, "Wool scarf", null, null, BigDecimal(390), BigDecimal("390.00"))))
        // BigDecimal 390 and 390.00 differ in scale, so the row must compare them numerically
        // rather than with equals.
        assertEquals(View.INVISIBLE, row.suggestPrice.visibility)
    }

    @Test
    fun aVideoRowShowsItsThumbnailAndOpensTheVideoAndARowWithoutAVideoHidesThem() {
        val row = app.infomodule.list.InfoModuleVideoViewHolder(
            LayoutInflater.from(activity).inflate(R.layout.infomodule_video_detail_item, null),
            object : com.torlanix.module.infomodule.ui.detail.InfoDetailCallbacks.Listener {},
        )
        // The title has surrounding spaces that the row trims. The thumbnail URL is built from the
        // video id in the short youtu.be link and is kept as the view's tag.
        row.bind(detailitems.VideoDetailItem(detailitems.VideoDetailItem.Data(" Linen care ", null, "https://youtu.be/dQw4w9WgXcQ", "<p>Wash cold.</p>")))
        assertEquals("Linen care", row.titleText.text.toString())
        assertEquals("https://img.youtube.com/vi/dQw4w9WgXcQ/hqdefault.jpg", row.youtubeThumbnail.tag)
        // Tapping the play icon starts a view intent whose data is the full watch URL for the same
        // video id.
        row.youtubeIcon.performClick()
        assertEquals("https://www.youtube.com/watch?v=dQw4w9WgXcQ", org.robolectric.Shadows.shadowOf(activity).nextStartedActivity.dataString)

        // This row's link is not a video link, so both video views become GONE and take no space.
        row.bind(detailitems.VideoDetailItem(detailitems.VideoDetailItem.Data("Knitting", "2026-12-01", "https://example.com/knit", "")))
        assertEquals(View.GONE, row.youtubeIcon.visibility)
        assertEquals(View.GONE, row.youtubeThumbnail.visibility)
    }
}
