package tabs

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.torlanix.px.telremex.PxTelreMexMainFragment
import com.torlanix.px.telremex.TabData

/** The service tab view's choice: shows that service's page and hides the last page's empty view. */
class FeverSocialWebRouteConfig(
    private val fragment: PxTelreMexMainFragment,
    private val pager: ViewPager2,
    private val tabs: List<TabData>,
    private val emptyView: View,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        if (position !in tabs.indices || !fragment.isAdded) return
        emptyView.visibility = View.GONE
        pager.setCurrentItem(position, false)
    }
}
