/*
 * Single-method callback that signals completion without passing any result value.
 */
package app.coupon.callback;

public interface OnSuccessListener2 {
    void onSuccess();
}
