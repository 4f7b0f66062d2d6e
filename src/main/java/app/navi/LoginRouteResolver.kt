/*
 * Works out which URL to open after login: a known target scheme maps to a built URL or to an
 * empty one, and otherwise the arguments' target URL is used. Null means neither gave a value.
 */
package app.navi

import android.content.Context
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import strings.R_strings
import weburl.JsonHelper

object LoginRouteResolver {

    fun resolveLoginTarget(context: Context, args: LoginMainActivityArgs): String? {
        val scheme = args.targetScheme
        var loginUrl: String? = null
        if (!scheme.isNullOrEmpty()) {
            // Cases are checked top to bottom against resource strings. The two coupon detail
            // schemes give an empty non-null value, so the targetUrl fallback below is skipped for
            // them.
            loginUrl = when (scheme) {
                context.getString(R_strings.scheme_coupon_point_exchange_list) -> {
                    JsonHelper.couponPointExchangeUrl()
                }
                context.getString(R_strings.scheme_shoppingcart) -> {
                    "https://${JsonHelper.serverConfig.hostName()}/V2/ShoppingCart/Index"
                }
                context.getString(R_strings.scheme_coupon_history) -> {
                    JsonHelper.couponHistoryUrl()
                }
                context.getString(R_strings.scheme_coupon_detail),
                context.getString(R_strings.scheme_shop_coupon_detail) -> {
                    ""
                }
                else -> null
            }
        }
        if (loginUrl == null) {
            val url = args.targetUrl
            if (!url.isNullOrEmpty()) {
                loginUrl = url
            }
        }
        return loginUrl
    }
}
