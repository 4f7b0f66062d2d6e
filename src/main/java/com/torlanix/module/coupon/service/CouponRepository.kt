package com.torlanix.module.coupon.service

import android.util.Log
import app.helper.LoginHelper
import app.listeners.GuidPrefsStore
import app.listeners.RxHelper
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList
import com.torlanix.retrofit.TorlaNixApiClient
import config.CouponScope
import io.reactivex.Single
import io.reactivex.functions.Consumer

/** The coupon web calls of one shop for the logged-in member. */
class CouponRepository(val shopId: Int, val platformId: Int, val prefs: GuidPrefsStore) {
    /** What the member's calls send along, and what they do on an error. */
    class ApiContext {
        val memberKey: String
            get() = LoginHelper.getToken()
        val token: String
            get() = memberKey
        val errorHandler = Consumer<Throwable> { Log.w("CouponRepository", "coupon call failed", it) }
    }

    val apiContext = ApiContext()

    /** The coupon's detail; a missing coupon fails as EMPTY, any other reply than API0001 as MESSAGE. */
    fun getCouponDetail(couponId: Long, memberId: Long): Single<CyteRoDetail> =
        RxHelper.applySchedulers(TorlaNixApiClient.cyteRoService.getCyteRoDetail(shopId, couponId, memberId))
            .doOnError(apiContext.errorHandler)
            .map { root ->
                when {
                    root.ReturnCode != "API0001" -> throw GetCouponDetailException(GetCouponDetailException.ErrorType.MESSAGE, root.Message)
                    root.Data == null -> throw GetCouponDetailException(GetCouponDetailException.ErrorType.EMPTY, root.Message)
                    else -> root.Data
                }
            }
            .singleOrError()

    fun getMemberCouponStatus(couponId: Long, memberId: Long, scope: CouponScope): Single<CyteRoMemberCyteRoStatusList> =
        RxHelper.applySchedulers(TorlaNixApiClient.cyteRoService.getMemberCyteRoStatus(shopId, couponId, memberId, scope.value))
            .doOnError(apiContext.errorHandler)
            .map { it.Data ?: CyteRoMemberCyteRoStatusList() }
            .singleOrError()

    /** The ids of the coupons the member has collected; none when logged out. */
    fun getMemberCollectionIds(): Single<List<String>> {
        if (!LoginHelper.isLogin()) return Single.just(emptyList())
        return RxHelper.applySchedulers(TorlaNixApiClient.cyteRoService.getMemberCollectionIds(shopId))
            .doOnError(apiContext.errorHandler)
            .map<List<String>> { it.Data ?: emptyList() }
            .singleOrError()
    }
}
