package app.couponres;

/** The coupon history row's layout. */
public final class CouponLayoutIds extends com.torlanix.R.layout {
}
