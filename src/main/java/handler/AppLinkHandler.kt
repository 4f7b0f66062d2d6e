package handler

import action.LinkAction
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.layout.LayoutTemplateData

/** Turns links, layout items and push messages into actions; null means no in-app action. */
interface AppLinkHandler {
    fun resolveUrl(url: String?): LinkAction?
    fun resolveLayoutTemplate(data: LayoutTemplateData, position: Int): LinkAction?
    fun resolveMessage(message: NotifyMessage?): LinkAction?
}
