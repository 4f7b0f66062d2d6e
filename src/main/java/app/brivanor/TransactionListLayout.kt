package app.brivanor

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The transactions tab of the loyalty points: the rows and a footer, refreshed by a pull. */
class TransactionListLayout(context: Context, private val onRefreshRequested: () -> Unit) : LoyaltyPointListLayout(context) {
    /** Told the ids of a tapped transaction. */
    interface TransactionListener {
        fun onTransactionClick(ids: List<Long>)
    }

    val adapter = TransactionListAdapter()

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(BottomSpaceItemDecoration())
        recyclerView.adapter = adapter
    }

    /** Shows [rows]; the adapter makes its last item the footer, so a sentinel row goes last. */
    fun show(rows: List<ItemClickEvent>) {
        swipeRefreshLayout.isRefreshing = false
        adapter.items = if (rows.isEmpty()) rows else rows + rows.last()
        adapter.notifyDataSetChanged()
        setEmptyState(rows.isEmpty())
    }

    override fun onRefresh() = onRefreshRequested()
}
