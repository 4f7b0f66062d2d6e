/*
 * Gathers route builders on one object. Each function casts itself to RouteContextObject, calls
 * the same-named builder for that type and returns its RouteMeta. hotSaleRanking adds a static
 * entry for Java callers.
 */
package app.route

import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.RouteContextObject
import com.torlanix.nineyirouter.RouteMeta

/** The typed route builders of RouteFactory.kt, called on the object its callers name. */
object RouteFactory : RouteContextObject() {
    /**
     * The cast makes the call resolve against RouteContextObject's type. Without it, the call
     * would pick this object's own function of the same name, which would call itself.
     */
    fun webViewContentRoute(args: WebActivityArgs): RouteMeta = (this as RouteContextObject).webViewContentRoute(args)
    fun hotSaleRankingRoute(): RouteMeta = (this as RouteContextObject).hotSaleRankingRoute()

    /** The hot-sale ranking screen (the shop home's ranking header). */
    @JvmStatic
    fun hotSaleRanking(): RouteMeta = hotSaleRankingRoute()

    fun memberLoyaltyPointRoute(): RouteMeta = (this as RouteContextObject).memberLoyaltyPointRoute()
    fun memberCardManagerRoute(args: com.torlanix.base.router.args.MemberCardManagerActivityArgs): RouteMeta = (this as RouteContextObject).memberCardManagerRoute(args)
    fun navigationPageRoute(): RouteMeta = (this as RouteContextObject).navigationPageRoute()
    fun couponStoreChooseRoute(args: com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg): RouteMeta = (this as RouteContextObject).couponStoreChooseRoute(args)
    fun couponMainRoute(args: com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg): RouteMeta = (this as RouteContextObject).couponMainRoute(args)
}
