package app.coupon.offline

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.continuation.ApiServiceHolder
import app.coupon.exchange.ExchangeLocation
import app.rx.ErrorReporter
import barcode.BarcodeResult
import barcode.BarcodeType
import barcode.BarcodeUiModel
import brivanor.password.BarCodeGenerator
import android.graphics.Bitmap
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.http.GET
import retrofit2.http.Query

/** The offline-use page's state: the member coupon's codes, then their barcodes. */
class CouponOfflineUseViewModel : ViewModel() {
    /** A member coupon's codes to show at the store's counter. */
    class OfflineUseCoupon(
        val name: String? = null,
        val barCode: String? = null,
        val barCodeType: String? = null,
        val hasMultipleBarCodes: Boolean = false,
        val barCode1: String? = null,
        val barCode2: String? = null,
        val barCode3: String? = null,
        val vipMemberBarCode: VipMemberBarCode? = null,
        val location: ExchangeLocation? = null,
    )

    class OfflineUseReply(val returnCode: String?, val message: String?, val data: OfflineUseCoupon?)

    interface Service {
        @GET("api/cytero/offlineUse")
        suspend fun getOfflineUse(
            @Query("shopId") shopId: Long,
            @Query("couponId") couponId: Long,
            @Query("memberCouponId") memberCouponId: Long?,
        ): OfflineUseReply
    }

    class State(val coupon: OfflineUseCoupon, val location: ExchangeLocation?)

    val state = MutableLiveData<State>()
    val barcodeLiveData = MutableLiveData<BarcodeUiModel>()
    /** The server's message when the coupon can't be used offline ("" for a failed call). */
    val error = MutableLiveData<String>()

    /** Loads the member's coupon (by its member coupon id, else the one the member holds of [couponId]) and draws its barcodes. */
    fun load(shopId: Long, couponId: Long, memberCouponId: Long?): Job = viewModelScope.launch {
        try {
            val reply = ApiServiceHolder.create(Service::class.java).getOfflineUse(shopId, couponId, memberCouponId)
            val coupon = reply.data
            if (reply.returnCode != "API0001" || coupon == null) {
                error.value = reply.message.orEmpty()
                return@launch
            }
            val loaded = State(coupon, coupon.location)
            state.value = loaded
            generateBarcodeSuspend(this@CouponOfflineUseViewModel, loaded)
        } catch (e: Throwable) {
            ErrorReporter.report(e)
            error.value = ""
        }
    }

    /** The code drawn as a [type] barcode; null when it can't be drawn. */
    suspend fun requestBarcode(code: String, type: BarcodeType): BarcodeResult? = suspendCancellableCoroutine { cont ->
        val qr = type == BarcodeType.QRCode
        BarCodeGenerator().generate(object : BarCodeGenerator.Callback {
            override fun onBitmapLoaded(bitmap: Bitmap?) = cont.resume(bitmap?.let { BarcodeResult(code, type, it) })
            override fun onLoadFailed() = cont.resume(null)
        }, if (qr) 400 else 600, if (qr) 400 else 200, code, type.value, 100)
    }
}
