/*
 * Fetches one member coupon by id on a background coroutine. It emits the coupon's offline outer
 * url and code as a pair on the main thread, or emits the failure as an error.
 */
package app.coupon.data

import api.continuation.MemberCouponApi
import com.torlanix.data.model.cytero.v2.CouponChannel
import com.torlanix.data.model.cytero.v2.CouponSort
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.cytero.v2.MemberCoupon
import config.AppConfig
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the member coupon with [couponId] and emits its offline outer url
 * and code on the main thread.
 */
internal class OuterUrlCodeSubscriber(
    private val couponId: Long,
) : SingleOnSubscribe<Pair<String?, String?>> {

    override fun subscribe(emitter: SingleEmitter<Pair<String?, String?>>) {
        // Each subscription launches its own coroutine on the Default dispatcher.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                // The only id filter is listOf(couponId). The other arguments ask for all coupon
                // types and channels, sorted UsingFarToClose.
                val response = MemberCouponApi.getMemberCoupons(
                    AppConfig.getPageSize(),
                    AppConfig.getPageNumber(),
                    0,
                    1,
                    CouponType.All,
                    0,
                    CouponChannel.All,
                    0,
                    CouponSort.UsingFarToClose,
                    listOf(couponId),
                )
                val list = response.data
                // Missing data, a null list or an empty list all give a null coupon, so the
                // emitted pair is (null, null) rather than an error.
                val coupon: MemberCoupon? = if (list != null && list.list != null) {
                    list.list!!.getOrNull(0)
                } else {
                    null
                }
                withContext(Dispatchers.Main) {
                    emitter.onSuccess(coupon?.offlineUseOuterUrl to coupon?.offlineUseOuterCode)
                }
            } catch (e: Throwable) {
                // tryOnError does not throw if the emitter is already disposed. An exception
                // thrown by onSuccess itself also ends up here.
                emitter.tryOnError(e)
            }
        }
    }
}
