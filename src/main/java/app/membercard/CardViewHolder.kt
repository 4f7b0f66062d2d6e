package app.membercard

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torlanix.brivanor.v3.cardmanager.MemberCard2

internal abstract class CardViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    /**
     * Does nothing by default; subclasses override it only when they render card data.
     */
    open fun bind(data: MemberCard2) {}
}
