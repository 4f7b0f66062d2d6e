/*
 * Binds a CMS banner block into a row of image columns. It sets the row's background and padding
 * from the banner's space settings, then walks the column view's children and pairs each
 * CmsImageView at index i with material i. Each paired image gets a size mode, a tap listener, a
 * scale type and an image load; the fallback drawable and the visibility depend on whether the
 * material is a preset image. columnsView must be assigned before bind runs, because bind reads it
 * without a check.
 */
package app.cms2

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import app.base.R
import app.cms.CmsAdapter
import app.cms.items.CmsBannerItem
import app.util.ImageLoaderInstance
import app.listeners.MemberCardDrawables
import ui.DisplayUtils
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView

class BannerColumnsViewHolder(item: View) : CmsViewHolder<Any>(item) {
    lateinit var columnsView: CmsColumnsView
    @JvmField
    var bannerListener: CmsAdapter.OnCmsLinkClickListener? = null

    override fun bind(item: Any) {
        val bannerItem = item as CmsBannerItem

        val banner = bannerItem.banner
        val metrics = itemView.resources.displayMetrics
        val cmsSpaceInfo = banner.cmsSpaceInfo
        val windowHeight = metrics.heightPixels
        // Color.parseColor throws IllegalArgumentException if the configured background string is
        // not a recognised color.
        itemView.setBackgroundColor(Color.parseColor(cmsSpaceInfo.backgroundColor))
        var paddingTop = DisplayUtils.dpToPx(itemView, 5f)
        var paddingBottom = DisplayUtils.dpToPx(itemView, 5f)
        val paddingLeft = DisplayUtils.dpToPx(itemView, 10f)
        val paddingRight = DisplayUtils.dpToPx(itemView, 10f)
        // Custom values are percentages of screen height. For example, paddingBottom 10 on a 2000
        // px tall display gives 10 * 2000 / 100 = 200 px, and integer division drops any fraction.
        // Top padding keeps the 5 dp default whenever the title is turned on.
        if (cmsSpaceInfo.spacingSetting.equals("custom", ignoreCase = true)) {
            if (cmsSpaceInfo.paddingBottom != null) {
                paddingBottom = cmsSpaceInfo.paddingBottom.toInt() * windowHeight / 100
            }
            if (cmsSpaceInfo.paddingTop != null && !banner.cmsTitle.isTurnOn) {
                paddingTop = cmsSpaceInfo.paddingTop.toInt() * windowHeight / 100
            }
        }
        // A hidden title collapses the whole block: the columns are gone and the padding is zero.
        if (banner.cmsTitle.isHide) {
            columnsView.visibility = View.GONE
            itemView.setPadding(0, 0, 0, 0)
        } else {
            columnsView.visibility = View.VISIBLE
            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            val childCount = columnsView.childCount
            val drawable: Int = R.drawable.bg_default
            for (i in 0 until childCount) {
                val childAt = columnsView.getChildAt(i)
                if (childAt is CmsImageView) {
                    val cmsImageMaterials = banner.cmsBannerMaterial
                    // Children past the last material are not touched, so they keep whatever state
                    // an earlier bind gave them.
                    if (cmsImageMaterials.size - 1 >= i) {
                        val material = cmsImageMaterials[i]
                        // A zero height means no known size, so the image falls back to percentage
                        // 1.0 instead of fixed pixel dimensions.
                        if (material.imgHeight != 0) {
                            childAt.setPicHeight(material.imgHeight)
                            childAt.setPicWidth(material.imgWidth)
                            childAt.setPercentage(null)
                        } else {
                            childAt.setPercentage(1.0)
                        }
                        childAt.setOnClickListener(CmsBannerTapListenerD(this, material))
                        val imgUrl = material.imgUrl
                        val context = itemView.context
                        val useCMSTool = material.isPresetImage
                        // Only preset images that have a URL use FIT_CENTER. Otherwise the no-data
                        // drawable is passed as the last argument, and the view stays INVISIBLE,
                        // keeping its space, unless it is a preset.
                        if (imgUrl != null && useCMSTool) {
                            childAt.setScaleType(ImageView.ScaleType.FIT_CENTER)
                            ImageLoaderInstance.getInstance(context).load(imgUrl, childAt, drawable, drawable)
                            childAt.visibility = View.VISIBLE
                        } else {
                            childAt.setScaleType(ImageView.ScaleType.CENTER)
                            ImageLoaderInstance.getInstance(context).load(
                                imgUrl,
                                childAt,
                                drawable,
                                MemberCardDrawables.ic_cms_nodata
                            )
                            childAt.visibility = if (useCMSTool) View.VISIBLE else View.INVISIBLE
                        }
                    }
                }
            }
        }
    }
}
