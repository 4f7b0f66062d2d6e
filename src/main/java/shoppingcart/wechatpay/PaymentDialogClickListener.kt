/*
 * Ignores which dialog button was pressed. It opens the web view route for the my-trades order
 * page from the held activity, with the default route option.
 */
package shoppingcart.wechatpay

import android.app.Activity
import android.content.DialogInterface
import com.torlanix.base.router.args.WebActivityArgs
import app.route.RouteFactory
import routeoption.DefaultRouteOption
import weburl.getMyTradesOrderUrl

class PaymentDialogClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val meta = RouteFactory.webViewContentRoute(
            WebActivityArgs(
                "com.torlanix.base.router.args.MyTradesOrder",
                getMyTradesOrderUrl(null)
            )
        )
        meta.addOption(DefaultRouteOption)
        meta.navigate(activity, null)
    }
}
