/*
 * Registers itself as the row's click listener at construction. Each click forwards the current
 * item and position to the listener fixed in the constructor; nothing happens when that listener
 * is null.
 */
package search.viewholder

import android.view.View
import android.widget.TextView
import app.listeners.IdResources
import com.torlanix.search.SearchListeners
import items.SuggestItem

class SuggestViewHolder(
    view: View,
    @JvmField val listener: SearchListeners.ItemClickListener?,
) : BaseViewHolder<SuggestItem>(view), View.OnClickListener {

    @JvmField
    val titleView: TextView = view.findViewById(IdResources.search_suggest_title)

    @JvmField
    var item: SuggestItem? = null

    @JvmField
    var position: Int = 0

    init {
        view.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // item may still be null if the row is clicked before it is assigned, and it is passed on
        // as is.
        listener?.onSuggestClick(item, position)
    }
}
