package items

import com.torlanix.data.model.layout.LayoutTemplateData

/** The top banner (1001): its pages' templates; [templateData] is the page shown, the one a tap opens. */
class LayoutTemplateItem(val pages: List<LayoutTemplateData>) : LayoutItem(1001, pages) {
    @JvmField
    var templateData: LayoutTemplateData = pages.first()
}
