package app.coupon.di;

/**
 * The coupon area's DI module: what its providers are made from (they need nothing of it but its
 * presence).
 */
public final class CouponModule {
}
