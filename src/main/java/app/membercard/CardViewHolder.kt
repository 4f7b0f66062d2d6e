package app.membercard

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torlanix.brivanor.v3.cardmanager.MemberCard2

abstract class CardViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    /** The row's views. */
    abstract val binding: MemberCardItemBinding

    val context: Context get() = itemView.context

    /** Told the card code of a "set as default" tap. */
    var listener: ((String) -> Unit)? = null

    /** Told the card of a tap on the row. */
    var onItemClick: ((MemberCard2) -> Unit)? = null

    /**
     * Does nothing by default; subclasses override it only when they render card data.
     */
    open fun bind(data: MemberCard2) {}
}
