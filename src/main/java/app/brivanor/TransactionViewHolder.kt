/*
 * bind stores the row in item and writes its fields into the views. Each view field is nullable
 * and starts null until something assigns it, and bind skips any view still unset.
 */
package app.brivanor

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.PointFormatter

/** A loyalty point transaction row; [TransactionListAdapter] sets its views. */
class TransactionViewHolder(view: View) : BaseTransactionViewHolder(view) {
    @JvmField var typeView: TextView? = null
    @JvmField var shoppingCartCodeView: TextView? = null
    @JvmField var pointsView: TextView? = null
    @JvmField var timeView: TextView? = null
    @JvmField var descriptionView: TextView? = null
    @JvmField var arrowIcon: ImageView? = null
    @JvmField var item: ItemClickEvent? = null

    override fun bind(item: ItemClickEvent) {
        this.item = item
        typeView?.text = item.title
        shoppingCartCodeView?.text = item.shoppingCartCode
        pointsView?.text = PointFormatter.format(item.points)
        timeView?.text = item.time
        descriptionView?.text = item.description
        // The arrow appears only for a Transaction that has ids, the rows that open a detail.
        // INVISIBLE rather than GONE keeps the arrow's space, so rows line up either way.
        arrowIcon?.visibility = if (item.type == TransactionType.Transaction && item.ids.isNotEmpty()) View.VISIBLE else View.INVISIBLE
    }
}
