/*
 * Tabs of the coupon main screen, each carrying its zero-based page index.
 */
package app.coupon.routing

enum class CouponMainTab(val page: Int) {
    CouponList(0), CollectedCouponList(1), CouponHistory(2)
}
