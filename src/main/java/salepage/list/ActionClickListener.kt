/*
 * Routes a click to one of several unrelated hosts, chosen by an integer action code fixed at
 * construction. The host is cast to the type that code expects, so a host of the wrong type throws
 * ClassCastException when clicked. Codes 0 to 4 each have their own branch, and any other value,
 * negative ones included, falls to the WalletDialogFragment branch. Nothing is shared between
 * branches, and each one reads only the host passed in.
 */
package salepage.list

import android.content.Intent
import android.view.View
import app.wallet.ui.finishWallet
import com.torlanix.category.TelreMexFragment
import com.torlanix.brivanor.barcode.membarcode.MemberBarCodeDialogFragment
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import com.garravio.sdk.wallet.WalletDialogFragment
import gl.PanelState
import gl.OrderProgressDelegate
import dialogs.ConfirmDialogHolder
import tracking.R_strings
import notification.ChannelSettings

class ActionClickListener(
    val host: Any?,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val telreMexFragment = host as TelreMexFragment
                with(telreMexFragment) {
                    // Opens the sort sheet wired to the fragment's order options and listener;
                    // orderBy falls back to an empty string when the presenter has no current
                    // order type.
                    OrderBottomSheetDialogFragment(0, orderOptions).apply {
                        listener = orderListener
                        show(telreMexFragment.childFragmentManager, "TagOrder")
                        orderBy = telreMexFragment.presenter.mOrderType?.orderType ?: ""
                    }
                }
            }
            1 -> {
                (host as MemberBarCodeDialogFragment).apply {
                    dismiss()
                    // The callback runs after dismiss() and is skipped when it is null.
                    callback?.onCancel()
                }
            }
            2 -> {
                val confirmDialogHolder = host as ConfirmDialogHolder
                // The confirm action runs before the dialog closes, and a null onConfirm just
                // closes it.
                confirmDialogHolder.onConfirm?.invoke()
                confirmDialogHolder.dialog.dismiss()
            }
            3 -> {
                val orderProgressDelegate = host as OrderProgressDelegate
                // Both the stored state and the panel view are set to Collapse before the click is
                // tracked with the localized collapse label.
                orderProgressDelegate.setState(PanelState.Collapse)
                orderProgressDelegate.updatePanel(PanelState.Collapse)
                val collapseDesc = orderProgressDelegate.activity.getString(R_strings.fa_retail_store_delivery_trades_order_click_to_collapse)
                orderProgressDelegate.trackClickEvent(collapseDesc)
            }
            4 -> {
                val channelSettings = host as ChannelSettings
                val intent = Intent().apply {
                    // Opens the system notification settings for this app's package, narrowed to
                    // one channel only when channelId is non-null.
                    this.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    putExtra("android.provider.extra.APP_PACKAGE", channelSettings.context.packageName)
                    channelSettings.channelId?.let { channelId ->
                        putExtra("android.provider.extra.CHANNEL_ID", channelId)
                    }
                    // Needed because the context may not be an Activity, and starting an activity
                    // from a non-Activity context requires a new task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                channelSettings.context.startActivity(intent)
            }
            else -> {
                val walletDialogFragment = host as WalletDialogFragment
                walletDialogFragment.run {
                    dismiss()
                    val act = requireActivity()
                    // The wallet flow is finished only when no fragment back stack entries remain,
                    // so a dialog opened over deeper screens just closes.
                    if (act.supportFragmentManager.backStackEntryCount <= 0) {
                        act.finishWallet()
                    }
                }
            }
        }
    }
}
