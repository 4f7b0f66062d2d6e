/*
 * A type 1 list entry for a layout template image.
 */
package app.ui.listitem

import com.torlanix.data.model.layout.LayoutTemplateData

class LayoutImageItem(
    val data: LayoutTemplateData,
    val position: Int,
) : ListItem<LayoutTemplateData> {
    override val type = 1

    /**
     * A missing path gives an empty URL; "a/t/b.jpg" becomes "a/o/b.jpg".
     */
    val imageUrl = data.picturePath?.fullUrl.orEmpty().replace("/t/", "/o/")
}
