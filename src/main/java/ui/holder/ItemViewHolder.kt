/*
 * Base holder whose item view clicks go through ClickDispatcher kind 0 to the adapter listener; a
 * null listener ignores clicks.
 */
package ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal abstract class ItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var listener: ItemListener? = null

    interface ItemListener

    init {
        itemView.setOnClickListener(ClickDispatcher(this, 0))
    }

    abstract fun bind(data: Any?)
}
