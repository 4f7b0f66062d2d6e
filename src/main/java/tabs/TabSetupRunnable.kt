package tabs

import androidx.viewpager2.widget.ViewPager2
import app.salepage.setup.SalePageFragmentAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.px.telremex.PxTelreMexMainFragment
import com.torlanix.px.telremex.TabData

/** Ties the tab row to the pager (one tab a service) and shows the page's first tab. */
class TabSetupRunnable(
    private val pager: ViewPager2,
    private val tabs: List<TabData>,
    private val tabLayout: TabLayout,
    private val fragment: PxTelreMexMainFragment,
    private val adapter: SalePageFragmentAdapter,
) : Runnable {
    override fun run() {
        TabLayoutMediator(tabLayout, pager) { tab, position -> tab.text = tabs[position].serviceName }.attach()
        pager.setCurrentItem(fragment.initialPosition, false)
    }
}
