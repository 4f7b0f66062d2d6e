package coupon

/** A coupon destination's main tab (CouponDestination): the coupon main screen's tab, `CouponMainTab`. */
typealias BindingFavoriteLocationRouteConfig = app.coupon.routing.CouponMainTab
