package app.shoppingcart.alipay

import com.alipay.sdk.app.H5PayCallback
import com.alipay.sdk.util.H5PayResultModel

/** Hands the Alipay SDK's H5 pay result on as (paid, the page to show next). */
class PayInterceptorCallback(private val callBack: (Boolean, String) -> Unit) : H5PayCallback {
    override fun onPayResult(result: H5PayResultModel?) {
        callBack(result?.resultCode == "9000", result?.returnUrl.orEmpty())
    }
}
