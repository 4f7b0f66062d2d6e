/*
 * Value pairing a main-tab route configuration with a sub-tab string.
 */
package coupon

data class CouponDestination(
    val mainTab: BindingFavoriteLocationRouteConfig,
    val subTab: String
)
