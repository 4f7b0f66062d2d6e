/*
 * Shows two fixed pages of invite-code records as the two rows of one RecyclerView, row 0 backed
 * by firstPage and row 1 by secondPage. The list observers set a page and call notifyItemChanged,
 * which re-runs onBindViewHolder for that row. Binding sets the row's empty-state hint and hands
 * the list to the holder's inner adapter.
 */
package app.invitecode.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.invitecode.InviteCodeRecord
import app.listeners.R

class InviteCodeRecordAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until an observer delivers a list, and rows bound before that are left untouched.
     */
    var firstPage: PagedList<InviteCodeRecord>? = null
    var secondPage: PagedList<InviteCodeRecord>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.invite_code_record_page, parent, false)
        return InviteCodeRecordViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val agreeBottomSheetHolder: InviteCodeRecordViewHolder = holder as InviteCodeRecordViewHolder
        // Position picks the page and the hint: row 0 gets the plain empty hint, row 1 the
        // completed-records hint.
        val data = if (position == 0) {
            firstPage
        } else {
            secondPage
        }
        if (data != null) {
            with(agreeBottomSheetHolder) {
                if (position == 0) {
                    val view = emptyLayout.value.findViewById<TextView>(R.id.empty_view_text)
                    view.text = view.context.getString(R.string.invite_code_record_empty_view_hint)
                } else {
                    val view = emptyLayout.value.findViewById<TextView>(R.id.empty_view_text)
                    view.text = view.context.getString(R.string.invite_code_record_complete_empty_view_hint)
                }
                // Submitting again replaces the inner list, so a rebind after a new page shows
                // fresh records.
                adapter.submitList(data)
            }
        }
    }

    override fun getItemCount(): Int {
        // Always two rows, one per page, whether or not either page has arrived.
        return 2
    }

}
