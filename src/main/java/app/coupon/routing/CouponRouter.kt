/*
 * Builds a RouteMeta for the coupon main screen, choosing the V2 route or the legacy route from a
 * flag that is read on each call. One entry point takes a tab and a coupon type. The other takes a
 * tab and a URL, and reads its filters from the query string or from regex groups. The V2 branches
 * pass typed arguments, while the legacy branches turn the tab into a page string and pass a
 * subtab string.
 */
package app.coupon.routing

import android.content.Context
import android.net.Uri
import app.route.RouteFactory
import args.CouponMainActivityArg
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouteFactory as Router
import routes.RoutingIds as RouteKeys
import urlmatch.MatcherGroups
import utils.ExpireDateUtils

/**
 * 建立優惠券主頁的路由，依設定選擇 V2 頁面或舊版頁面。
 */
class CouponRouter(val context: Context) {

    /**
     * Java callers also get an overload without couponType, which then defaults to All.
     */
    @JvmOverloads
    fun buildCouponMainRoute(
        tab: CouponMainTab,
        couponType: CouponType = CouponType.All
    ): RouteMeta {
        // Read on every call and never cached, so a changed setting applies to the next route
        // built.
        val useCouponListV2 = ExpireDateUtils(context).isCouponListV2Enabled()
        return if (useCouponListV2) {
            RouteFactory.couponMainRoute(
                CouponMainActivityV2Arg(tab, couponType)
            )
        } else {
            // Legacy page names; the same mapping appears in buildCouponMainRouteFromUrl, and the
            // two must stay in step.
            val page = when (tab) {
                CouponMainTab.CouponList -> "list"
                CouponMainTab.CollectedCouponList -> "myecoupon"
                CouponMainTab.CouponHistory -> "ecouponhistory"
            }
            // All and CyteRoCustom have no legacy subtab name and pass null.
            val subtab = when (couponType) {
                CouponType.Store -> "Coupon"
                CouponType.Discount -> "cytero"
                CouponType.Gift -> "giftecoupon"
                CouponType.Shipping -> "freeshippingecoupon"
                CouponType.All, CouponType.CyteRoCustom -> null
            }
            val meta = Router.build(RouteKeys.routingCouponMainActivity)
            meta.withArgs(
                CouponMainActivityArg(page, subtab)
            )
            // withArgs is called for its effect on meta, and meta itself is returned.
            meta
        }
    }

    fun buildCouponMainRouteFromUrl(
        mainTab: CouponMainTab,
        regex: Regex,
        targetUrl: String
    ): RouteMeta {
        val useCouponListV2 = ExpireDateUtils(context).isCouponListV2Enabled()
        return if (useCouponListV2) {
            val uri = Uri.parse(targetUrl)
            // Lowercase typedef is checked before TypeDef; when neither is present, an empty
            // string goes to CouponType.from.
            val type = (
                uri.getQueryParameter("typedef") ?: uri.getQueryParameter("TypeDef") ?: ""
                ).let { type -> CouponType.from(type) }

            // Lowercase key wins; a non-numeric value is treated as absent,
            // and an absent key leaves the id null.
            val cyteroCustomId = uri.getQueryParameter("ecouponcustomid")?.toLongOrNull() ?: uri.getQueryParameter("CyteRoCustomId")?.toLongOrNull()

            RouteFactory.couponMainRoute(
                CouponMainActivityV2Arg(mainTab, type, cyteroCustomId)
            )
        } else {
            val appUrlMather = regex.toPattern().matcher(targetUrl)
            val page = when (mainTab) {
                CouponMainTab.CouponList -> "list"
                CouponMainTab.CollectedCouponList -> "myecoupon"
                CouponMainTab.CouponHistory -> "ecouponhistory"
            }
            // The legacy subtab comes from the group named subTab in the supplied regex, not from
            // the query string.
            val subTab = MatcherGroups.namedGroup(appUrlMather, "subTab")
            val meta = Router.build(RouteKeys.routingCouponMainActivity)
            meta.withArgs(
                CouponMainActivityArg(
                    page = page,
                    subTab = subTab
                )
            )
            meta
        }
    }
}
