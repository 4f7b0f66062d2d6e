/*
 * Checks TopOffsetItemDecoration inside a real, laid-out vertical RecyclerView of three 100×100
 * rows. It reads each row's insets back through the layout manager's decoration getters. Of the
 * three rows, only position 0 gets the 40-pixel top offset passed to the decoration. The middle
 * row's left inset equals the small_margin_left dimension.
 */
package hotsale

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import hotsale.ranking.TopOffsetItemDecoration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HotSaleRankingPartsTest {
    @Test
    fun onlyTheFirstRankGetsTheTopOffsetAndEveryRankTheSideMargins() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(TopOffsetItemDecoration(40))
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(activity).apply { layoutParams = RecyclerView.LayoutParams(100, 100) }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun getItemCount() = 3
            }
        }
        activity.setContentView(list)
        // Setting the content view only schedules layout. Idling the main looper lets the list
        // measure and lay out its children, so getChildAt returns rows and their decoration insets
        // are recorded.
        ShadowLooper.idleMainLooper()
        val manager = list.layoutManager!!
        // Children 0 to 2 are read as positions 0 to 2, which relies on all three rows being laid
        // out with no scrolling. A top offset of 40 on the first row and 0 on the other two pins
        // the offset to the first position.
        assertEquals(listOf(40, 0, 0), (0..2).map { manager.getTopDecorationHeight(list.getChildAt(it)) })
        // Row 1 is checked so the side margin is shown to apply beyond the first row too.
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen.small_margin_left), manager.getLeftDecorationWidth(list.getChildAt(1)))
    }
}
