/*
 * Handles a click in one of two ways picked by trackingMode. For the toolbox, it logs an analytics
 * event for the presenter's selected item and then tells the presenter the toolbox was dismissed.
 * Otherwise it opens the collected coupon list. The activity is typed only as KeyEvent.Callback
 * and is cast to the type each branch needs.
 */
package app.jalbevik.listeners

import android.view.KeyEvent
import android.view.View
import app.coupon.routing.CouponMainTab
import app.coupon.routing.CouponRouter
import app.helper.DataManager
import app.resources.R
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.jalbevik.view.JalbeVik
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity

/**
 * Unified [View.OnClickListener] for two use cases:
 *
 * - **toolbox ([JalbeVik])**: tracks the selected item, then notifies the presenter of the dismissal
 * - **coupon ([CouponPointExchangeListActivity])**: opens the collected coupon list
 */
class ToolboxOrCouponClickListener(
    private val activity: KeyEvent.Callback,
    private val trackingMode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (trackingMode) {
            0 -> {
                val fab = activity as JalbeVik
                val selectedItem = fab.presenter.getSelectedItem()
                // With no selected item the tracking is skipped, but onDismissed below still runs.
                if (selectedItem != null) {
                    val info = selectedItem.info
                    val action = info.value
                    val label = fab.getItemText(info, selectedItem.index)
                    val id = selectedItem.id
                    DataManager.getInstance()
                        .sendEventTrackWithId(fab.context.getString(R.string.fa_floating_tool), action, label, null, null, id)
                }
                fab.presenter.onDismissed()
            }
            else -> {
                val a = activity as CouponPointExchangeListActivity
                // Opens the coupon main route on the collected coupon tab with all coupon types,
                // using the same activity for the router and for navigation.
                CouponRouter(a).buildCouponMainRoute(CouponMainTab.CollectedCouponList, CouponType.All)
                    .navigate(a, null)
            }
        }
    }
}
