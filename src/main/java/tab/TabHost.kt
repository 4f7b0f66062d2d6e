package tab

import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import app.coupon.routing.CouponMainTab
import com.torlanix.R

/** Told which tab of the coupon main screen was picked. */
interface TabSelectListener {
    fun onTabSelected(it: CouponMainTab)
}

/** The coupon main screen's tab row: coupon list, my coupons, history. */
@Composable
fun TabHost(fragmentManager: FragmentManager, tabSelectListener: TabSelectListener, initialTab: Int = 0) {
    var selected by rememberSaveable { mutableIntStateOf(initialTab) }
    val titles = listOf(R.string.coupon_main_tab_list, R.string.coupon_main_tab_my_coupon, R.string.coupon_main_tab_history)
    TabRow(selectedTabIndex = selected) {
        CouponMainTab.values().forEach { tab ->
            Tab(
                selected = selected == tab.page,
                onClick = {
                    selected = tab.page
                    tabSelectListener.onTabSelected(tab)
                },
                text = { Text(stringResource(titles[tab.page])) },
            )
        }
    }
}
