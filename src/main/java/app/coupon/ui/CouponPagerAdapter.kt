/*
 * Supplies one fragment per CouponPage, built by class name through the fragment manager's
 * FragmentFactory with the page's arguments and title; only the current page is resumed.
 */
package app.coupon.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.torlanix.module.coupon.ui.my.CouponPage

@Suppress("DEPRECATION")
class CouponPagerAdapter(
    private val context: FragmentActivity,
    private val fragmentManager: FragmentManager,
    val pages: ArrayList<CouponPage>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return pages.size
    }

    override fun getItem(position: Int): Fragment {
        val fragment = fragmentManager.fragmentFactory.instantiate(context.classLoader, pages[position].className)
        fragment.arguments = pages[position].arguments
        return fragment
    }

    /**
     * Reporting every page as gone makes notifyDataSetChanged remove and re-add all pages instead
     * of keeping them in place.
     */
    override fun getItemPosition(position: Any): Int {
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return pages[position].title
    }
}
