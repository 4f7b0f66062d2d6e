package base

import androidx.recyclerview.widget.RecyclerView

/** A list adapter that can ask for more rows while it binds its last ones. */
abstract class BaseRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** Runs [block], the request for the next rows; the one who loads them keeps a second request from starting. */
    fun loadMore(block: () -> Unit) {
        block()
    }
}
