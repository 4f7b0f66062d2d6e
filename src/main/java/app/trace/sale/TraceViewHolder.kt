/*
 * Base for trace list holders; each subclass fills its views from one sale-page item in bind.
 */
package app.trace.sale

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import model.TraceSalePageItem

internal abstract class TraceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(traceSalePageItem: TraceSalePageItem)
}
