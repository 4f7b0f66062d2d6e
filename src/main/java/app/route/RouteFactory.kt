/*
 * Top-level extension functions on RouteContextObject, each producing a RouteMeta for one screen
 * by passing a fixed string key to RouteFactory.build. Functions that take an args object
 * configure the built meta through apply and withInfo, setting the info builder's bundle to
 * args.toBundle(). Those without args return the built meta untouched. The keys use the same
 * dotted string form as the key properties of the route providers in this package.
 */
package app.route

import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.nineyirouter.RouteMeta
import routecontext.RouteContextObject

/**
 * apply returns the same RouteMeta after withInfo has been called on it, so the caller receives
 * the configured object rather than a copy.
 */
fun RouteContextObject.mainRoute(args: MainActivityArgs): RouteMeta {
    return RouteFactory.build("com.torlanix.base.router.args.MainActivity").apply {
        withInfo {
            bundle = args.toBundle()
        }
    }
}

/**
 * No args are taken, so nothing is attached; the result is exactly what RouteFactory.build
 * returns.
 */
fun RouteContextObject.navigationPageRoute(): RouteMeta {
    return RouteFactory.build("com.torlanix.base.router.args.NavigationPageActivity")
}

fun RouteContextObject.productPageRoute(args: ProductPageActivityArgs): RouteMeta {
    return RouteFactory.build("com.torlanix.base.router.args.ProductPageActivity").apply {
        withInfo {
            bundle = args.toBundle()
        }
    }
}


fun RouteContextObject.shoppingCartRoute(args: ShoppingCartV2Arg): RouteMeta {
    return RouteFactory.build("com.torlanix.base.router.args.ShoppingCartV2").apply {
        withInfo {
            bundle = args.toBundle()
        }
    }
}

fun RouteContextObject.memberCardManagerRoute(args: MemberCardManagerActivityArgs): RouteMeta {
    return RouteFactory.build("com.torlanix.base.router.args.MemberCardManagerActivity").apply {
        withInfo {
            bundle = args.toBundle()
        }
    }
}

fun RouteContextObject.couponStoreChooseRoute(args: CouponStoreChooseActivityArg): RouteMeta {
    return RouteFactory.build("com.torlanix.base.router.args.coupon.CouponStoreChooseActivity").apply {
        withInfo {
            bundle = args.toBundle()
        }
    }
}

fun RouteContextObject.hotSaleRankingRoute(): RouteMeta {
    return RouteFactory.build("com.torlanix.base.router.args.HotSaleRankingActivity")
}

/**
 * Like navigationPageRoute and hotSaleRankingRoute, this takes no args and attaches no bundle.
 */
fun RouteContextObject.memberLoyaltyPointRoute(): RouteMeta {
    return RouteFactory.build("com.torlanix.base.router.args.MemberLoyaltyPoint")
}

fun RouteContextObject.webViewContentRoute(args: WebActivityArgs): RouteMeta {
    // This key sits under com.torlanix.web, not the args package the other keys use.
    return RouteFactory.build("com.torlanix.web.WebViewContentActivity").apply {
        // WebActivityBundleSetter sets bundle to args.toBundle(), just as the inline blocks in the
        // other functions do.
        withInfo(WebActivityBundleSetter(args))
    }
}

fun RouteContextObject.couponMainRoute(args: CouponMainActivityV2Arg): RouteMeta {
    return RouteFactory.build("com.torlanix.base.router.args.coupon.CouponMainActivityV2").apply {
        withInfo {
            bundle = args.toBundle()
        }
    }
}

fun RouteContextObject.brandSalePageRoute(args: BrandSalePageArg): RouteMeta {
    return RouteFactory.build("com.torlanix.base.router.args.brands.BrandSalePageActivity").apply {
        withInfo {
            bundle = args.toBundle()
        }
    }
}
