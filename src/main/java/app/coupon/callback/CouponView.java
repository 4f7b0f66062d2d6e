/*
 * Lets callers toggle a loading indicator, show an empty state, or show a text message.
 */
package app.coupon.callback;

public interface CouponView {
    void hideLoading();
    void showLoading();
    void showEmpty();
    void showMessage(String message);
}
