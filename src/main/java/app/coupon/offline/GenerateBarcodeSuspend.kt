/*
 * Each barcode value becomes an async request on the caller's scope, so the requests run
 * concurrently. The results are gathered before one value is set on the view model's
 * barcodeLiveData.
 */
package app.coupon.offline

import barcode.BarcodeResult
import barcode.BarcodeType
import barcode.BarcodeUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// Requests the member barcode and the coupon barcodes in parallel and publishes them together.
internal suspend fun CoroutineScope.generateBarcodeSuspend(
    coupousOfflineUseViewModel: CouponOfflineUseViewModel,
    state: CouponOfflineUseViewModel.State
) {
    val member = state.coupon.let { coupon ->
        async {
            // The member request runs only when both the code and its type definition are
            // non-empty; otherwise this deferred resolves to null.
            coupon.vipMemberBarCode?.takeIf {
                !it.BarCode.isNullOrEmpty() && !it.BarCodeTypeDef.isNullOrEmpty()
            }?.let {
                coupousOfflineUseViewModel.requestBarcode(
                    it.BarCode,
                    BarcodeType.fromValue(it.BarCodeTypeDef)
                )
            }
        }
    }
    // Requests are added in order, so results keep the order barCode1, barCode2, barCode3.
    val deferredList = mutableListOf<Deferred<BarcodeResult?>>()
    state.coupon.let { coupon ->
        val barCodeType = coupon.barCodeType
        if (coupon.hasMultipleBarCodes) {
            // Null entries are dropped and blank ones skipped; barCode1 set with barCode2 blank
            // gives one request.
            listOfNotNull(coupon.barCode1, coupon.barCode2, coupon.barCode3).forEach { barcode ->
                if (barcode.isNotBlank()) {
                    deferredList.add(
                        async {
                            coupousOfflineUseViewModel.requestBarcode(
                                barcode,
                                BarcodeType.fromValue(barCodeType)
                            )
                        }
                    )
                }
            }
        } else {
            val couponBarCode = coupon.barCode
            // A null or empty single code leaves the list empty.
            if (!couponBarCode.isNullOrEmpty()) {
                deferredList.add(
                    async {
                        coupousOfflineUseViewModel.requestBarcode(
                            couponBarCode,
                            BarcodeType.fromValue(barCodeType)
                        )
                    }
                )
            }
        }
    }
    // This suspends until every request finishes, and null coupon results are filtered out.
    coupousOfflineUseViewModel.barcodeLiveData.value = BarcodeUiModel(
        deferredList.awaitAll().filterNotNull(),
        member.await(),
        state.location?.name,
        state.location?.outerLocationCode
    )
}
