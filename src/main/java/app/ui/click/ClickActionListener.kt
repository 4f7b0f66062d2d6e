/*
 * Routes a click to one of five actions chosen by actionType at construction. The target is cast
 * to the class that code expects, so pairing a code with the wrong target type throws
 * ClassCastException on click. Codes 0 to 3 open the member card manager, warn about coupon reuse,
 * step a quantity, or open the order list; any other code dismisses a WalletFragment.
 */
package app.ui.click

import android.view.View
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.brivanor.barcode.membarcode.MemberBarCodeDialogFragment
import com.torlanix.product.sku.QtyLayout
import com.garravio.sdk.wallet.WalletFragment
import config.AppConfig
import cytero.detail.CouponDetailView
import gl.OrderProgressDelegate
import dialog.ContextDialog
import res.R
import router.RouteLauncher
import app.route.RouteFactory

internal class ClickActionListener(
    private val target: Any,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                target as MemberBarCodeDialogFragment
                RouteFactory.memberCardManagerRoute(
                    MemberCardManagerActivityArgs(AppConfig.isEnableNewPointsTransferToPrepaidCard))
                    .start(target.context, null)
            }

            1 -> {
                target as CouponDetailView
                ContextDialog(target.context).showCouponCanNotBeUsedTwiceInTheSameOrder()
            }

            // Without a selected SKU, the click only loads it. Otherwise qty rises by one while
            // below maxQty and is set to maxQty when not below: qty 4 of 5 becomes 5, and qty 6 of
            // 5 is clamped to 5.
            2 -> {
                target as QtyLayout
                if (target.selectedSkuProperty.value == null) {
                    target.loadSelectedSku()
                } else {
                    if (target.qty.value < target.maxQty.value) {
                        target.qty.postValue(target.qty.value + 1)
                    } else {
                        target.setQty(target.maxQty.value)
                    }
                }
            }

            3 -> {
                target as OrderProgressDelegate
                RouteLauncher.createRoute(
                    MyTradesOrderArgs(null).toBundle(),
                    "com.torlanix.base.router.args.MyTradesOrder"
                ).start(target.context, null)
                target.showMessage(target.context.getString(R.string.fa_retail_store_delivery_trades_order_list))
            }

            else -> {
                target as WalletFragment
                target.dismiss()
            }
        }
    }
}
