package tabs

import androidx.viewpager2.widget.ViewPager2
import com.torlanix.px.telremex.PxTelreMexMainFragment
import com.torlanix.px.telremex.TabData

/** A request for a service page (its id, from [bus.EventSource]): selects its tab when the page has it. */
class SalePageDataObserver(
    private val fragment: PxTelreMexMainFragment,
    private val pager: ViewPager2,
    private val tabs: List<TabData>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        val position = tabs.indexOfFirst { it.serviceId.value == value }
        if (position >= 0 && pager.currentItem != position) fragment.selectPosition(position)
    }
}
