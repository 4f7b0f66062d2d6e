/*
 * Pages through picture URLs with one fit-centred ImageView per page. Each view loads its URL,
 * with the default background drawable given for both drawable arguments, and sends taps to the
 * shared listener.
 */
package gallery

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.util.ImageLoaderInstance
import com.torlanix.R

/** One full-screen picture per URL; a tap on a picture goes to [clickListener]. */
class FanPageAdapter(private val context: Context, @JvmField val imageUrls: List<String>, private val clickListener: View.OnClickListener) : PagerAdapter() {
    override fun getCount() = imageUrls.size

    /**
     * instantiateItem returns the ImageView itself as the page's key, so identity is enough to
     * match a key to its view.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        ImageLoaderInstance.getInstance(context).load(imageUrls[position], this, R.drawable.bg_default, R.drawable.bg_default)
        setOnClickListener(clickListener)
        container.addView(this)
    }

    /**
     * The key is the view added in instantiateItem, so casting and removing it undoes that add.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
}
