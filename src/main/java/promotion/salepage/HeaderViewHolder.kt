/*
 * Holder for the header row, whose bind does nothing, so its layout alone decides what appears.
 */
package promotion.salepage

import android.view.View
import ee.HeaderWrapper

internal class HeaderViewHolder(itemView: View) : BaseWrapperViewHolder<HeaderWrapper>(itemView) {

    override fun bind(position: Int, wrapper: HeaderWrapper) = Unit
}
