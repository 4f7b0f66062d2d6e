/*
 * Keeps a product tag row's title, listener, item and position. On click it passes the item and
 * position to the listener when one exists.
 */
package search.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.search.SearchListeners
import items.ProductTagItem

class ProductTagViewHolder(view: View) : BaseViewHolder<ProductTagItem?>(view), View.OnClickListener {

    @JvmField
    var titleView: TextView? = null

    @JvmField
    var listener: SearchListeners.ItemClickListener? = null

    @JvmField
    var item: ProductTagItem? = null

    @JvmField
    var position = 0

    override fun onClick(v: View) {
        // item!! throws when a listener is present but item is still null. This holder is not
        // registered as a click listener here.
        if (listener != null) listener!!.onProductTagClick(item!!, position)
    }
}
