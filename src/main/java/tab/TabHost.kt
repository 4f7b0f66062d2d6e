package tab

import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import app.coupon.routing.CouponMainTab
import com.torlanix.R

/** Told which tab of the coupon main screen was picked. */
interface TabSelectListener {
    fun onTabSelected(it: CouponMainTab)
}

/** The coupon main screen's pager page, which the tab row shows as picked. */
val LocalCouponPage = compositionLocalOf { 0 }

/** The coupon main screen's tab row: coupon list, my coupons, history; the picked tab is the pager's current page. */
@Composable
fun TabHost(fragmentManager: FragmentManager, tabSelectListener: TabSelectListener) {
    val selected = LocalCouponPage.current
    val titles = listOf(R.string.coupon_main_tab_list, R.string.coupon_main_tab_my_coupon, R.string.coupon_main_tab_history)
    TabRow(selectedTabIndex = selected) {
        CouponMainTab.values().forEach { tab ->
            Tab(
                selected = selected == tab.page,
                onClick = { tabSelectListener.onTabSelected(tab) },
                text = { Text(stringResource(titles[tab.page])) },
            )
        }
    }
}
