/* Stand-in for the Alipay SDK (not served): the H5 pay result callback (see PayTask). */
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
