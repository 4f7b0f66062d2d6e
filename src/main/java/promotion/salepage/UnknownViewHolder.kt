/*
 * Holder that accepts a wrapper of any type and binds nothing.
 */
package promotion.salepage

import android.view.View

internal class UnknownViewHolder(view: View) : BaseWrapperViewHolder<Any>(view) {

    override fun bind(position: Int, wrapper: Any) = Unit
}
