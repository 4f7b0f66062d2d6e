/*
 * Holder for the footer row, whose bind does nothing, so its layout alone decides what appears.
 */
package promotion.salepage

import android.view.View
import ee.FooterWrapper

internal class FooterViewHolder(itemView: View) : BaseWrapperViewHolder<FooterWrapper>(itemView) {

    override fun bind(position: Int, wrapper: FooterWrapper) = Unit
}
