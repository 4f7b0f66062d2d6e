package app.cms2

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import app.base.R
import app.cms.items.CmsBannerItem
import app.util.ImageLoaderInstance
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView

/**
 * The base of the column banner holders (one, two, three and six pictures): puts each picture of
 * the banner in its cell of [columnsView]; a tap goes to [itemClickListener] through the listener
 * [tapListener] makes for the cell.
 */
abstract class BindingFavoriteLocationRouteConfig(view: View) : CmsViewHolder<Any>(view) {
    lateinit var columnsView: CmsColumnsView

    @JvmField
    var itemClickListener: Any? = null

    /** The cell's tap listener; by default CmsBannerOwnerTapListener. */
    open fun tapListener(material: com.torlanix.data.model.cms.model.data.CmsBannerMaterial): View.OnClickListener =
        CmsBannerOwnerTapListener(this, material)

    override fun bind(item: Any) {
        val banner = (item as CmsBannerItem).banner
        itemView.setBackgroundColor(Color.parseColor(banner.cmsSpaceInfo.backgroundColor))
        columnsView.visibility = if (banner.cmsTitle.isHide) View.GONE else View.VISIBLE
        for (i in 0 until columnsView.childCount) {
            val cell = columnsView.getChildAt(i) as? CmsImageView ?: continue
            val material = banner.cmsBannerMaterial.getOrNull(i)
            if (material == null) {
                cell.visibility = View.INVISIBLE
                continue
            }
            cell.visibility = View.VISIBLE
            if (material.imgHeight != 0) {
                cell.setPicHeight(material.imgHeight)
                cell.setPicWidth(material.imgWidth)
                cell.setPercentage(null)
            } else {
                cell.setPercentage(1.0)
            }
            cell.scaleType = ImageView.ScaleType.FIT_CENTER
            cell.contentDescription = material.altText
            cell.setOnClickListener(tapListener(material))
            ImageLoaderInstance.getInstance(cell.context).load(material.imgUrl, cell, R.drawable.bg_default, R.drawable.bg_default)
        }
    }
}
