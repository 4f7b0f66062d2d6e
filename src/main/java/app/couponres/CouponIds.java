package app.couponres;

/** The coupon history row's view ids. */
public final class CouponIds extends com.torlanix.R.id {
}
