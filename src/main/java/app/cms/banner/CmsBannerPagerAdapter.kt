/*
 * Builds one full-width ImageView per material in instantiateItem, adds it to the container and
 * returns that view as the page's key. Because the key is the view itself, isViewFromObject
 * compares by identity and destroyItem removes the same view. Each image loads through
 * ImageLoaderInstance with bg_default passed as both drawables.
 */
package app.cms.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.base.R
import app.cms2.CmsBannerTapListener
import app.cms2.PageChangeObserver
import app.util.ImageLoaderInstance
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial

/** A carousel's pages: one picture per material, [height] tall; a tap goes to [itemClickListener]. */
class CmsBannerPagerAdapter(
    private val context: Context,
    val materials: List<CmsBannerMaterial>,
    private val height: Int,
) : PageChangeObserver() {

    override fun getCount(): Int = materials.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    /**
     * Throws IndexOutOfBounds if position is outside materials, so getCount must stay
     * materials.size.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val material = materials[position]
        val image = ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            scaleType = ImageView.ScaleType.CENTER_CROP
            contentDescription = material.altText
            // Each page gets its own listener, bound to this adapter and to its material.
            setOnClickListener(CmsBannerTapListener(this@CmsBannerPagerAdapter, material))
        }
        ImageLoaderInstance.getInstance(context).load(material.imgUrl, image, R.drawable.bg_default, R.drawable.bg_default)
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
