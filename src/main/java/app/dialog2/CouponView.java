package app.dialog2;

import couponmodel.Coupon;
import config.CouponScope;

/**
 * Callbacks for one coupon page: lifecycle hooks, loading, refresh and error state, its
 * CouponScope type, and showing a single coupon.
 */
public interface CouponView {

    void onStop();

    void onResume();

    void hideLoading();

    CouponScope getType();

    void showCoupon(final Coupon coupon);

    boolean isEmpty();

    void setRefreshing(boolean isRefreshing);

    void showError();
}
