package app.brivanor.forgetcard

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ForgottenCardItemDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // Views from any other adapter get no offsets.
        if (adapter !is ForgottenCardAdapter) return
        val context = this.context
        // The first row gets 20 on top, the last row 10 on top and 40 below, and the rest 10 on
        // top. A one-item list matches 0 first, so it gets no bottom gap.
        when (position) {
            0 -> outRect.top = androidx.activity.a_2.a(context, 20f)
            adapter.items.size - 1 -> {
                outRect.top = androidx.activity.a_2.a(context, 10f)
                outRect.bottom = androidx.activity.a_2.a(context, 40f)
            }
            else -> outRect.top = androidx.activity.a_2.a(context, 10f)
        }
    }
}
