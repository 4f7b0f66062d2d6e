package app.coupon.di;

/** The coupon area's app-wide DI component. */
public interface CouponBaseComponent {
}
