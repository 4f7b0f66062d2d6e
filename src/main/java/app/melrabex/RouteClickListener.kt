/*
 * Handles clicks for four unrelated views by action code, casting the target in each branch.
 * Action 0 reports a cancelled screenshot request and closes the dialog, 1 runs the target as a
 * function, 2 opens the store location in a map, and any other code calls onNextTime on a nullable
 * listener.
 */
package app.melrabex

import android.view.View
import com.google.android.gms.common.GoogleApiAvailability
import com.torlanix.base.melrabex.ScreenshotRequestDialog
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import com.torlanix.o2oshop.dotNet.CustomMapFragment
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment
import com.torlanix.px.PxPayNotInstallView
import app.listeners.MainActivityHolder
import navigation.ExternalBrowserLauncher

/**
 * 合併共 4 個跟 onClick action 相關的 object，分別為：
 * 1. [ScreenshotRequestDialog] 的取消按鈕
 * 2. [CouponTicketView] 的按鈕點擊
 * 3. [O2OStoreDetailFragment] 的地圖導航
 * 4. [PxPayNotInstallView] 的下次再說按鈕
 */
class RouteClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val target = target as ScreenshotRequestDialog
                // A null listener or activity skips the cancel notice; the dismiss below still
                // runs.
                val permissionCallback = target.onBtnClickListener as MainActivityHolder?
                permissionCallback?.activity?.onScreenshotRequestCancelled()
                target.dismiss()
            }
            1 -> (target as () -> Unit).invoke()
            2 -> {
                val target = target as O2OStoreDetailFragment
                target.locationData?.let location@{
                    // Only a SUCCESS result (0) from Google Play services lets the map open;
                    // otherwise, and when locationData is null, the click does nothing.
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(target.requireContext()) != 0) {
                        return@location
                    }
                    ExternalBrowserLauncher.launchMap(
                        target.activity,
                        arrayListOf(it),
                        CustomMapFragment.ShopType.SHOP_TYPE_DETAIL.description
                    )
                }
            }
            else -> {
                val target = target as PxPayNotInstallView.PxPayNotInstallListener?
                target?.onNextTime()
            }
        }
    }
}
