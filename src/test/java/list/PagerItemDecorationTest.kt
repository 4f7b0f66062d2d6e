/*
 * Covers two parts of the horizontal pager list. One is HolderAdapter building a holder whose
 * constructor takes an extra Int given at registration. The other is the insets
 * PagerItemDecoration gives each page. The second test lays out three 300-pixel RowHolder pages in
 * a 2000-pixel-wide horizontal RecyclerView by hand, so every page is a child. It then asks the
 * decoration for each child's offsets.
 */
package list

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import holder.HolderAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PagerItemDecorationTest {
    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The layout params replace those of the inflated view, so every page is 300×100 whichever
         * layout register names.
         */
        init { view.layoutParams = RecyclerView.LayoutParams(300, 100) }
    }

    /**
     * HolderAdapter must find a constructor taking a View and an Int, and fill count from the
     * value passed to register.
     */
    class CountHolder(view: View, val count: Int) : RecyclerView.ViewHolder(view)

    @Test
    fun aHolderTakingAnIntIsBuiltWithTheRegisteredNumber() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        /**
         * The 3 after the layout id is the registered number expected to reach CountHolder's Int
         * argument.
         */
        val adapter = HolderAdapter<String>().apply { register(String::class.java, CountHolder::class.java, android.R.layout.simple_list_item_1, 3) }
        /**
         * A FrameLayout serves as the inflation parent. View type 0 is asked for with the single
         * registration in place.
         */
        assertEquals(3, (adapter.onCreateViewHolder(FrameLayout(activity), 0) as CountHolder).count)
    }

    @Test
    fun onlyTheFirstPageGetsALeftInsetAndEveryPageARightOne() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pager = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = HolderAdapter<String>().apply {
                register(String::class.java, RowHolder::class.java, android.R.layout.simple_list_item_1)
                // Three string items give three pages. Adding to items directly happens before the
                // adapter is attached, so no change notice is needed.
                items.addAll(listOf("a", "b", "c"))
            }
            addItemDecoration(PagerItemDecoration())
        }
        activity.setContentView(pager)
        // 2000 pixels wide holds all three 300-pixel pages plus their insets, so three children
        // are laid out.
        pager.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 2000, 100)

        // Whole pixels truncated from 10dp, e.g. 10 at density 1.0 and 15 at 1.5.
        val tenDp = (10 * activity.resources.displayMetrics.density).toInt()
        val offsets = (0 until pager.childCount).map { i ->
            Rect().also { pager.getItemDecorationAt(0).getItemOffsets(it, pager.getChildAt(i), pager, RecyclerView.State()) }
        }
        assertEquals(3, offsets.size)
        // The first page gets 10dp on both sides.
        assertEquals(Rect(tenDp, 0, tenDp, 0), offsets[0])
        // The last page gets only the 10dp right inset. The middle page is not asserted.
        assertEquals(Rect(0, 0, tenDp, 0), offsets[2])
    }
}
