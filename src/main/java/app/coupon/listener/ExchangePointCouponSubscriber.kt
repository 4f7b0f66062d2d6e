/*
 * Receives the exchange response. When the return code equals API0001, it stores the returned
 * slave id on the fragment's coupon and marks the coupon as exchanged and no longer exchangeable.
 * It then shows CouponExchangeDialog with a result callback built around that coupon. Any other
 * code shows the response message in a plain dialog. Both onNext branches and onError hide the
 * loading state.
 */
package app.coupon.listener

import app.dialog.AlertDialogHelper
import app.api.ApiCode
import com.torlanix.data.model.cytero.ExchangePointCouponReturnCode
import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment
import dialogs.CouponExchangeDialog
import app.rx.ErrorReporter
import app.rx.SafeSubscriber

internal class ExchangePointCouponSubscriber(private val fragment: CouponSelectStoreWebViewFragment) : SafeSubscriber<ExchangePointCouponReturnCode?>() {
    override fun onNext(exchangePointCouponReturnCode: ExchangePointCouponReturnCode?) {
        // A null response compares as null against the code string, so it takes the else branch.
        if (exchangePointCouponReturnCode?.returnCode == ApiCode.API0001.toString()) {
            val coupon = fragment.coupon
            coupon.slaveId = exchangePointCouponReturnCode.cyteRoSlaveId
            fragment.coupon.isExchanged = true
            fragment.coupon.isExchangeable = false

            val resultCallback = ExchangePointCouponResultCallback(
                coupon,
                fragment,
                exchangePointCouponReturnCode.message
            )
            CouponExchangeDialog(
                fragment.requireContext(),
                coupon,
                NoOpCouponCallback(),
                resultCallback
            ).show()
        } else {
            // With a null response, the message shown is null.
            AlertDialogHelper.showMessageDialog(fragment.context, exchangePointCouponReturnCode?.message, null)
        }
        fragment.hideLoading()
    }

    override fun onError(e: Throwable) {
        ErrorReporter.report(e)
        fragment.hideLoading()
    }
}
