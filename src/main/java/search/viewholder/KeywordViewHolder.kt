/*
 * Holds a keyword row's title, listener, item and position. A click hands the item and position to
 * the listener, if one is set.
 */
package search.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.search.SearchListeners
import items.KeywordItem

internal class KeywordViewHolder(view: View) : BaseViewHolder<KeywordItem>(view), View.OnClickListener {

    @JvmField
    var titleView: TextView? = null

    @JvmField
    var listener: SearchListeners.ItemClickListener? = null

    @JvmField
    var item: KeywordItem? = null

    @JvmField
    var position: Int = 0

    override fun onClick(v: View) {
        // item!! throws if a listener is set but no item has been assigned. No click listener is
        // registered here.
        listener?.onKeywordClick(item!!, position)
    }
}
