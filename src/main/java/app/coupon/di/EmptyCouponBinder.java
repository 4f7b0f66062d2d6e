/*
 * CouponBinderApi implementation that adds no members; CouponBinderProvider supplies it.
 */
package app.coupon.di;

import app.coupon.data.CouponBinderApi;

public final class EmptyCouponBinder implements CouponBinderApi {
}
