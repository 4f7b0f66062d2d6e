package app.coupon.data;

/** Opens a page of the app by its link. */
public interface CouponNavigatorApi {
    void navigate(String url);
}
