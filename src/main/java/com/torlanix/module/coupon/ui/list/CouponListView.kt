package com.torlanix.module.coupon.ui.list

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import api.continuation.ApiServiceHolder
import app.listeners.RxHelper
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.module.coupon.service.CouponSetupMapper
import com.torlanix.retrofit.TorlaNixApiClient
import config.AppConfig
import couponlist.CouponListViewModel
import couponmodel.Coupon
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The legacy coupon list page (plain for now: its list comes with the legacy coupon screens):
 * takes one coupon or all of them for the member and reloads, showing the outcome.
 */
class CouponListView(context: Context) : FrameLayout(context) {
    val presenter = CouponListPresenter(this)
    val messageView = TextView(context)
    var reloads = 0
        private set

    init {
        addView(messageView)
    }

    fun reload() {
        reloads++
    }
}

/** The legacy coupon list's actions: taking one coupon or every one not yet taken, refreshing. */
class CouponListPresenter(private val view: CouponListView) {
    /** Makes the presenter of an activity's coupon list (the list page as its view). */
    class Factory {
        fun create(activity: android.app.Activity): CouponListPresenter = CouponListView(activity).presenter
    }

    val disposables = CompositeDisposable()

    /** Reloads the list. */
    @JvmField
    val couponRefresh = CouponRefresh { view.reload() }

    fun interface CouponRefresh {
        fun refresh()
    }

    /** Collects the coupon; the list reloads on success, or shows the server's message. */
    fun takeCoupon(coupon: Coupon) = collect(listOf(coupon.couponId))

    /** Collects each of the shop's coupons the member does not hold yet. */
    fun takeAllCoupons() {
        CoroutineScope(Dispatchers.Main).launch {
            val list = try {
                ApiServiceHolder.create(CouponListViewModel.Service::class.java).getCouponList(AppConfig.getShopId(), CouponType.All)
            } catch (e: Exception) {
                view.messageView.text = e.message
                return@launch
            }
            collect(list.Data.orEmpty().filter { !it.IsCollected }.map { it.Id })
        }
    }

    fun refreshCoupons(showLoading: Boolean) = view.reload()

    private fun collect(ids: List<Long>) {
        disposables.add(
            RxHelper.applySchedulers(
                Flowable.fromIterable(ids).concatMap { TorlaNixApiClient.cyteRoService.setMemberCyteRoByCyteRoId(it, null, 1, "All") }
            ).map(CouponSetupMapper).toList()
                .subscribe({ view.reload() }, { view.messageView.text = it.message })
        )
    }
}
