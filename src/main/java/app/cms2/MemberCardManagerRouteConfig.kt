package app.cms2

import android.view.View
import android.widget.TextView
import app.cms.model.CmsLinkItem
import app.listeners.IdResources
import com.torlanix.base.utils.NyLinkMovementMethod

/** The base of the blog text holder: shows the text with its links, each told of through CmsLinkMovementListener. */
abstract class MemberCardManagerRouteConfig(view: View) : CmsViewHolder<Any>(view) {
    override fun bind(item: Any) {
        val link = item as CmsLinkItem
        val text = itemView.findViewById<TextView>(IdResources.cms_module_text)
        text.text = android.text.Html.fromHtml(link.text ?: "", android.text.Html.FROM_HTML_MODE_COMPACT)
        text.movementMethod = NyLinkMovementMethod(CmsLinkMovementListener(this, link))
    }
}
