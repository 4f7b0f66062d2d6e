/*
 * Drives the hot-sale ranking from its entry point. It opens the sale-page history fragment in
 * ContentFragmentHolderActivity and taps its ranking button. It then builds HotSaleRankingActivity
 * from the intent that tap started. After the ranking data has loaded, it checks the rank numbers,
 * product titles and rank image of the first rows. It also checks that tapping a row's product
 * card starts an activity carrying that product's salePageId.
 */
package hotsale

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.category.salepagelisthistory.TelreMexHistoryFragment
import com.torlanix.module.hotsale.HotSaleRankingActivity
import com.torlanix.module.hotsale.HotSaleRankingFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest

/** The ranking route is registered at start by the hot-sale module (HotSaleRankingModule, loaded by ServiceLoader). */
@RunWith(RobolectricTestRunner::class)
class HotSaleRankingTest : AppTest() {
    @Test
    fun theRankingListsTheShopsBestSellersInRankOrderAndARowOpensItsProductPage() {
        // The fragment class name packed by ContentRedirectActivityArgs tells the holder activity
        // which fragment to put in content_frame.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ContentFragmentHolderActivity::class.java)
            .putExtras(ContentRedirectActivityArgs(TelreMexHistoryFragment::class.java.name, null).toBundle())
        val history = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        // Committing pending transactions synchronously ensures findFragmentById on the next line
        // finds the history fragment instead of null.
        history.supportFragmentManager.executePendingTransactions()
        (history.supportFragmentManager.findFragmentById(R.id.content_frame) as TelreMexHistoryFragment).rankingButton.performClick()
        // Under Robolectric the click only records the started intent, so the ranking screen is
        // built from that intent by hand.
        val screen = Robolectric.buildActivity(HotSaleRankingActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        screen.supportFragmentManager.executePendingTransactions()
        val ranking = screen.supportFragmentManager.fragments.single() as HotSaleRankingFragment
        val list = ranking.recyclerView
        // Ranking data arrives asynchronously. Waiting for more than two children makes the
        // three-row rank check valid.
        waitUntil { ranking.adapter.itemCount > 0 && list.childCount > 2 }

        fun row(i: Int) = list.getChildAt(i)
        // Rank labels are the 1-based positions as text: child 0 shows 1, child 2 shows 3.
        assertEquals(listOf("1", "2", "3"), (0..2).map { row(it).findViewById<TextView>(R.id.hot_sale_item_ranking_text).text.toString() })
        assertEquals(listOf("Knit hat", "Leather gloves"), (0..1).map { row(it).findViewById<TextView>(R.id.product_card_title).text.toString() })
        // The first row shows the rank image. The second keeps it INVISIBLE, so its space in the
        // row stays reserved and the layout does not shift.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), (0..1).map { row(it).findViewById<View>(R.id.hot_sale_rank_img).visibility })

        // The click target is the product card inside the row, not the row view itself.
        row(1).findViewById<View>(R.id.hot_sale_ranking_product_card).performClick()
        // The second row, Leather gloves, must open sale page 22. Here 0 is only the value
        // getIntExtra returns when the extra is absent.
        assertEquals(22, shadowOf(screen).nextStartedActivity.getIntExtra("salePageId", 0))
    }
}
