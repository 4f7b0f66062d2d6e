package app.coupon.data;

/** Binds a coupon to its view (the DI graph hands one out; none binds anything yet). */
public interface CouponBinderApi {
}
