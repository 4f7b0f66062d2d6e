/*
 * Holds one page of invite-code records: an inner RecyclerView with its own adapter, plus an
 * empty-state layout. The constructor resolves both views from itemView, attaches the adapter and
 * a linear layout manager, and registers an observer that swaps the empty layout for the list once
 * records arrive.
 */
package app.invitecode.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.invitecode.InviteCodeAdapterBase
import app.listeners.R
import app.util.viewLazy

class InviteCodeRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val emptyLayout: Lazy<View> = viewLazy(R.id.invite_code_record_empty_layout, itemView)
    val recyclerView: Lazy<RecyclerView> = viewLazy(R.id.invite_code_record_recycler_view, itemView)
    val adapter: InviteCodeAdapterBase = InviteCodeAdapterBase()

    init {
        adapter.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                private var hasItems = false

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    // Only the first insert of at least one item flips visibility, and since the
                    // flag then stays true, later inserts skip this.
                    if (!hasItems && itemCount > 0) {
                        hasItems = true
                        recyclerView.value.visibility = View.VISIBLE
                        emptyLayout.value.visibility = View.GONE
                    }
                }
            }
        )
        // Reading value here resolves the lazy view at construction time, before any bind.
        recyclerView.value.adapter = adapter
        recyclerView.value.layoutManager = LinearLayoutManager(itemView.context)
    }
}
