/*
 * Stand-in for the Alipay SDK (com.alipay.sdk, a vendor AAR no registry here serves): the H5 pay
 * interception the cart page uses. It takes over the Alipay pay pages (a host of alipay.com or
 * alipay.hk) and answers, on the main thread, as a cancelled payment (6001, no return page) unless a
 * test set the result it should give (PayTask.nextResult).
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {
    /** The result of the next intercepted payment; null answers "cancelled". Taken once. */
    public static H5PayResultModel nextResult;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** True when [h5Url] is an Alipay pay page: the payment runs and [callback] gets its result. */
    public boolean payInterceptorWithUrl(String h5Url, boolean isShowPayLoading, H5PayCallback callback) {
        String host = h5Url == null ? null : Uri.parse(h5Url).getHost();
        if (host == null || !(host.equals("alipay.com") || host.endsWith(".alipay.com")
                || host.equals("alipay.hk") || host.endsWith(".alipay.hk"))) {
            return false;
        }
        H5PayResultModel result = nextResult != null ? nextResult : new H5PayResultModel("6001", "");
        nextResult = null;
        new Handler(Looper.getMainLooper()).post(() -> callback.onPayResult(result));
        return true;
    }
}
