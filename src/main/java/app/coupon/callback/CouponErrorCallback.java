/*
 * Receives coupon failures either as a Throwable, which may be null, or as a ReturnCode result.
 */
package app.coupon.callback;

import androidx.annotation.Nullable;

import com.torlanix.data.model.apiresponse.ReturnCode;

public interface CouponErrorCallback {
    void onError(@Nullable Throwable throwable);
    void onReturnCode(ReturnCode returnCode);
}
