/*
 * Holder for the empty-state row, whose bind does nothing because the row has no data.
 */
package promotion.salepage

import android.view.View
import ee.EmptyWrapper

internal class EmptyViewHolder(itemView: View) : BaseWrapperViewHolder<EmptyWrapper>(itemView) {

    override fun bind(position: Int, wrapper: EmptyWrapper) = Unit
}
