/*
 * A callable that, given a position, queues a scroll to it on the RecyclerView's UI message queue.
 * It then refreshes the host fragment's scroll state right away.
 */
package app.salepage.setup

import androidx.recyclerview.widget.RecyclerView
import com.torlanix.px.telremex.PxTelreMexMainFragment

class ScrollToTopLambda(private val recyclerView: RecyclerView, private val fragment: PxTelreMexMainFragment) :
    (Int) -> Unit {
    override fun invoke(position: Int) {
        recyclerView.post(ScrollToPositionRunnable(recyclerView, position))
        fragment.refreshScrollState()
    }
}
