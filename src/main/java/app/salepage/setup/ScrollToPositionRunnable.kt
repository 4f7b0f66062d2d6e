package app.salepage.setup

import androidx.recyclerview.widget.RecyclerView

/** Scrolls [recyclerView] to [position] when run. */
class ScrollToPositionRunnable(private val recyclerView: RecyclerView, private val position: Int) : Runnable {
    override fun run() = recyclerView.scrollToPosition(position)
}
