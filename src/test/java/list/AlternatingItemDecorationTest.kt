/*
 * Checks AlternatingItemDecoration on a two-column grid whose position 0 is a header and positions
 * 1 to 3 are InfoModuleProductViewHolder rows. With firstItemIndex at 1, the header gets no
 * offsets. Product rows take a 10dp outer edge, half of an 8dp gutter on the inner edge and 10dp
 * at the bottom, alternating left and right columns. The list is measured and laid out by hand at
 * 1000×1000, so all four rows exist as children when their offsets are asked for.
 */
package list

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.infomodule.list.InfoModuleProductViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlternatingItemDecorationTest {
    /**
     * A plain holder type for position 0, distinct from the product holder the decoration styles.
     */
    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view)

    @Test
    fun productRowsAfterTheHeaderAlternateLeftAndRightColumns() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = GridLayoutManager(activity, 2)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                // Type 0 only at position 0, so the decoration sees a header there and product
                // holders after it.
                override fun getItemViewType(position: Int) = if (position == 0) 0 else 1
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val row = View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100) }
                    return if (viewType == 0) HeaderHolder(row) else InfoModuleProductViewHolder(row)
                }
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun getItemCount() = 4
            }
            // firstItemIndex marks where alternation starts, so position 1 counts as the left
            // column.
            addItemDecoration(AlternatingItemDecoration().apply { firstItemIndex = 1 })
        }
        activity.setContentView(list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)

        val dp = activity.resources.displayMetrics.density
        /**
         * Offsets are whole pixels, truncated from dp. At density 1.0, ten is 10 and half is 8 / 2
         * = 4. At 1.5, ten is 15 and half is 12 / 2 = 6.
         */
        val ten = (10 * dp).toInt()
        val half = (8 * dp).toInt() / 2
        /**
         * Offsets are asked of the decoration directly with a fresh State, one Rect per laid-out
         * child.
         */
        val offsets = (0 until list.childCount).map { i ->
            Rect().also { list.getItemDecorationAt(0).getItemOffsets(it, list.getChildAt(i), list, RecyclerView.State()) }
        }
        /**
         * Rects are left, top, right, bottom. The header is empty. Position 1 is a left column
         * with the wide edge left, position 2 mirrors it on the right, and position 3 starts the
         * next pair on the left again.
         */
        assertEquals(listOf(Rect(), Rect(ten, 0, half, ten), Rect(half, 0, ten, ten), Rect(ten, 0, half, ten)), offsets)
    }
}
