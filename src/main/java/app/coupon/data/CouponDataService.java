package app.coupon.data;

/** The coupon screens' data service, handed to their presenters as the message manager. */
public final class CouponDataService {
}
