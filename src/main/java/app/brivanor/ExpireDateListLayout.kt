package app.brivanor

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlanix.data.model.brivanor.LoyaltyPointInfo

/** The valid-points tab of the loyalty points: points by the date they expire, refreshed by a pull. */
class ExpireDateListLayout(context: Context, private val onRefreshRequested: () -> Unit) : LoyaltyPointListLayout(context) {
    val adapter = LoyaltyPointExpireDateAdapter()

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(BottomSpaceItemDecoration())
        recyclerView.adapter = adapter
    }

    fun show(items: List<LoyaltyPointInfo>) {
        swipeRefreshLayout.isRefreshing = false
        adapter.items = items
        adapter.notifyDataSetChanged()
        setEmptyState(items.isEmpty())
    }

    override fun onRefresh() = onRefreshRequested()
}
