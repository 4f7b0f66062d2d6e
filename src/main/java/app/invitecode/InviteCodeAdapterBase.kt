/*
 * Shows paged invite-code records as plain TextView rows. PagedListAdapter diffs each new paged
 * list against the old one with DIFF.
 */
package app.invitecode

import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** The rows of one page of invite-code records: each friend's name and date; a tap opens the record's promotion detail. */
class InviteCodeAdapterBase : PagedListAdapter<InviteCodeRecord, InviteCodeAdapterBase.RecordViewHolder>(DIFF) {
    class RecordViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecordViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        val record = getItem(position)
        /**
         * getItem returns null for a placeholder that is not loaded yet. That row shows blank text
         * and gets no click listener.
         */
        holder.text.text = if (record == null) "" else "${record.name.orEmpty()}  ${record.date.orEmpty()}"
        holder.text.setOnClickListener(record?.let { InviteCodeDetailClickListener(it) })
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<InviteCodeRecord>() {
            // Records count as the same only when they are the same object, so equal records in a
            // reloaded list are treated as different items.
            override fun areItemsTheSame(oldItem: InviteCodeRecord, newItem: InviteCodeRecord) = oldItem === newItem
            // Contents compare only name and date, the two fields the row shows.
            override fun areContentsTheSame(oldItem: InviteCodeRecord, newItem: InviteCodeRecord) =
                oldItem.name == newItem.name && oldItem.date == newItem.date
        }
    }
}
