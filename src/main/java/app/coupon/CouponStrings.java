package app.coupon;

/** The coupon screens' strings (the app's R.string under the name they use). */
public final class CouponStrings extends com.torlanix.R.string {
}
