/*
 * Base for sale-page holders, where each subclass binds one wrapper type together with its
 * position.
 */
package promotion.salepage

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal abstract class BaseWrapperViewHolder<in T> constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(position: Int, wrapper: T)
}
