/*
 * Shows the owner's link text with a click handler only when both the title and the link text are
 * non-empty; otherwise the link view is taken out of the layout.
 */
package gl

import android.view.View
import jf.LinkClickHandler

class LinkBinder(val owner: OrderProgressDelegate) : (OrderDetailInfo.LinkInfo) -> Unit {
    override fun invoke(i: OrderDetailInfo.LinkInfo) {
        val textView = owner.binding.linkText
        val linkText = i.linkText
        if (i.title.isNotEmpty() && linkText.isNotEmpty()) {
            textView.visibility = View.VISIBLE
            textView.text = linkText
            textView.setOnClickListener(LinkClickHandler(1, owner, i))
        } else {
            textView.visibility = View.GONE
        }
    }
}
