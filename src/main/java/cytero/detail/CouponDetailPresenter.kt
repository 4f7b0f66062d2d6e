/*
 * Loads a coupon's detail and carries out the member's actions on it (point exchange, refund,
 * collecting), reporting back to the CouponDetailView through view switches and dialogs.
 * loadCouponDetail zips five requests into a CouponDetailResult, runs it through three flatMap
 * steps, then builds a Coupon and binds it; the result is kept in detailResult, which isRefundable
 * and getLoyaltyPoints2 read. Every subscription is added to the shared disposables holder. The
 * view is held as CouponView and cast to CouponDetailView wherever it is used, so only that
 * implementation works here.
 */
package cytero.detail

import actions.DialogActionListener
import app.dialog.AlertDialogHelper
import android.content.Context
import android.view.View
import app.coupon.data.BigDecimalTransformFunction
import app.coupon.data.CompletableTransformFunction
import app.coupon.data.ExchangePointResultMapper
import app.coupon.data.ExchangePointTransformFunction
import app.coupon.data.LoyaltyPointsExtractor
import app.coupon.data.MemberCouponSetupTransformFunction
import app.coupon.data.RefundEnabledExtractor
import app.coupon.data.RefundEnabledTransformFunction
import app.coupon.data.RefundExchangeResultCheck
import app.coupon.point.PointCallbacks
import app.listeners.ComposeHelper
import app.listeners.DiscountCouponFilter
import app.listeners.CyteRoMapper
import app.listeners.RxHelper
import app.rx.DisposableHolder
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList
import com.torlanix.data.model.cytero.MemberCouponSetupReturnData
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.data.model.newo2o.RefundCyteRoExchangePointEnabled
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.service.CouponRepository
import com.torlanix.module.coupon.service.CouponSetupMapper
import com.torlanix.module.coupon.service.ExchangeCouponException
import com.torlanix.module.coupon.service.GetCouponDetailException
import com.torlanix.retrofit.TorlaNixApiClient
import config.AppConfig
import config.CouponScope
import config.LoginChecker
import couponmodel.Coupon
import couponmodel.ExchangeResult
import couponres.StringRes
import coupontype.CouponCodeType
import dialogs.CollectedCouponDialog
import dialogs.CouponExchangedDialog
import io.reactivex.Single
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.subscribers.DisposableSubscriber
import java.math.BigDecimal
import java.util.Date
import util.ValuePair

class CouponDetailPresenter(
    val context: Context,
    view: CouponDetailView,
    val disposables: DisposableHolder,
    val couponTools: CouponManager,
    val couponId: Long,
    val memberId: Long,
    val from: String?,
    @JvmField val couponService: CouponRepository,
    val loginChecker: LoginChecker
) : CouponPresenter {

    val view: CouponView = view

    /**
     * Null until the first successful loadCouponDetail; the two getters below dereference it with
     * !! and throw if called earlier.
     */
    var detailResult: CouponDetailResult? = null

    /**
     * Shows the loading view, sends the point exchange for coupon.pointCouponId, and reports
     * through the callback below: success shows the exchanged dialog, failure shows a message
     * dialog or the error view, and the loading view is hidden in both paths.
     */
    override fun exchangePoint(coupon: Coupon, exchangeTool: CouponManager.TakeType) {
        val v = view as CouponDetailView
        v.switchToView(v.loadingView)
        // The take type travels as its string; onExchanged turns it back with
        // CouponManager.getTakeType to set the use flags.
        val id = exchangeTool.toString()
        var code: String? = null
        var name: String? = null

        var locationId: Int? = null

        // Location code, name and id are sent only when the coupon has an exchange location;
        // otherwise all three stay null.
        if (coupon.exchangeLocation != null) {
            code = coupon.exchangeLocation?.outerLocationCode
            name = coupon.exchangeLocation?.name
            locationId = coupon.exchangeLocationId
            // A non-positive id is sent as null, so exchangeLocationId 0 becomes null while 12 is
            // sent as 12.
            if (locationId == null || locationId <= 0) {
                locationId = null
            }
        }

        val pointCouponId = coupon.pointCouponId
        val callback = object : PointCallbacks.ExchangeCallback {
            override fun onExchanged(response: ExchangeResult?) {
                // A null response shows no dialog but still hides the loading view; otherwise the
                // returned memberCouponId is written to the coupon before the dialog is shown.
                response?.let {
                    coupon.memberCouponId = it.memberCouponId
                    // Online marks the coupon online-only and Offline offline-only; any other type
                    // leaves both flags as they were.
                    when (CouponManager.getTakeType(id)) {
                        CouponManager.TakeType.Online -> {
                            coupon.offlineUse = false
                            coupon.onlineUse = true
                        }
                        CouponManager.TakeType.Offline -> {
                            coupon.offlineUse = true
                            coupon.onlineUse = false
                        }
                        else -> Unit
                    }
                    val detailView = view as CouponDetailView
                    CouponExchangedDialog(
                        detailView.context,
                        coupon,
                        CouponActionCallback(detailView),
                        ExchangeResultListener(detailView, it.detail, coupon)
                    ).show()
                }
                (view as CouponDetailView).loadingView.visibility = View.GONE
            }

            override fun onError(e: Throwable) {
                // Only ExchangeCouponException carries a message for the user, shown in a dialog
                // with ExchangeErrorListener; any other error switches to the error view.
                if (e is ExchangeCouponException) {
                    val detailView = view as CouponDetailView
                    AlertDialogHelper.showMessageDialog(
                        detailView.context,
                        e.errorMessage,
                        ExchangeErrorListener(detailView)
                    )
                } else {
                    v.switchToView(v.errorView)
                }
                (view as CouponDetailView).loadingView.visibility = View.GONE
            }
        }

        // The exchange goes to cyteRoService with the repository's shopId and the member key from
        // its apiContext; errors pass apiContext.errorHandler before reaching the subscriber.
        val repository = couponService
        val apiContext = repository.apiContext
        val flowable = RxHelper.applySchedulers(
            TorlaNixApiClient.cyteRoService.exchangePointCoupon(
                repository.shopId,
                pointCouponId,
                apiContext.memberKey,
                locationId,
                code,
                name,
                id
            )
        )
            .doOnError(apiContext.errorHandler)
            .map(ExchangePointTransformFunction(ExchangePointResultMapper))
        // ExchangePointTransformFunction maps the response before ExchangePointSubscriber relays
        // it to the callback, and the subscription is added to disposables.
        disposables.add(flowable.subscribeWith(ExchangePointSubscriber(callback)))
    }

    /**
     * Shows the loading view and sends the refund for the coupon's memberCouponId; the response is
     * checked by RefundExchangeResultCheck inside a Completable and handed to
     * RefundExchangePointObserver with a RefundCallback object.
     */
    override fun refundExchangePoint(coupon: Coupon) {
        val v = view as CouponDetailView
        v.switchToView(v.loadingView)
        val memberCouponId: Long = coupon.memberCouponId
        val callback = object : PointCallbacks.RefundCallback {}
        val repository = couponService
        val apiContext = repository.apiContext
        val service = TorlaNixApiClient.cyteRoService
        RxHelper.applySchedulers(
            service.refundCyteRoExchangePoint(repository.shopId, memberCouponId, apiContext.memberKey)
        )
            .doOnError(apiContext.errorHandler)
            .flatMapCompletable(CompletableTransformFunction(RefundExchangeResultCheck))
            .subscribeWith(RefundExchangePointObserver(callback))
            .also(disposables::add)
    }

    /**
     * Collects the coupon for the member without a loading view; success opens the collected
     * dialog with the coupon's end time and the returned message, and failure shows a message
     * dialog.
     */
    override fun collectCoupon(coupon: Coupon) {
        val repository = couponService
        val apiContext = repository.apiContext
        // guid is read from prefs under the key com.torlanix.app.guid.
        val guid = repository.prefs.getString("com.torlanix.app.guid")
        // Collecting sends the coupon id, the guid, the platform id and a fixed scope of All.
        RxHelper.applySchedulers(
            TorlaNixApiClient.cyteRoService.setMemberCyteRoByCyteRoId(
                coupon.couponId,
                guid,
                repository.platformId,
                "All"
            )
        )
            .doOnError(apiContext.errorHandler)
            .map(MemberCouponSetupTransformFunction(CouponSetupMapper, 0) as io.reactivex.functions.Function<Any, MemberCouponSetupReturnData>)
            .subscribeWith(
                object : DisposableSubscriber<MemberCouponSetupReturnData>() {
                    override fun onNext(data: MemberCouponSetupReturnData) {
                        val message = data.message
                        val detailView = view as CouponDetailView
                        CollectedCouponDialog(
                            detailView.context,
                            coupon.endDateTime.timeLong,
                            false,
                            CollectedDialogListener(detailView, message)
                        ).show()
                    }

                    override fun onError(t: Throwable) {
                        val detailView = view as CouponDetailView
                        if (t is CollectCouponException) {
                            AlertDialogHelper.showMessageDialog(
                                detailView.context,
                                t.errorMessage?.takeUnless(String::isEmpty)
                                    ?: context.getString(StringRes.cytero_get_fail_title),
                                null
                            )
                        } else {
                            AlertDialogHelper.showMessageDialog(
                                detailView.context,
                                context.getString(StringRes.cytero_get_fail_title),
                                null
                            )
                        }
                    }

                    override fun onComplete() {
                        // Do nothing.
                    }
                }
            )
            .also(disposables::add)
    }

    override fun isRefundable(): Boolean? = detailResult!!.refundable

    override fun getLoyaltyPoints2(): BigDecimal? = detailResult!!.loyaltyPoints

    /**
     * Single.zip emits only after all five sources succeed and errors as soon as any of them
     * errors, which then lands in onError below.
     */
    override fun loadCouponDetail() {
        val v = view as CouponDetailView
        v.switchToView(v.loadingView)
        val scope = CouponScope.All
        val repository = couponService

        val detailSingle: Single<CyteRoDetail> = repository.getCouponDetail(couponId, memberId)
        val statusSingles: Single<CyteRoMemberCyteRoStatusList> =
            couponService.getMemberCouponStatus(couponId, memberId, scope)
        val pointShopId = AppConfig.getShopId()
        val apiContext = repository.apiContext
        // Loyalty points come back as a stream; single(ZERO) turns an empty one into zero and more
        // than one item into an error.
        val pointSingle: Single<BigDecimal> = ComposeHelper.compose(
            TorlaNixApiClientV2.getMemberService().getLoyaltyPoints(pointShopId, null),
            "compose(...)"
        )
            .map(BigDecimalTransformFunction(LoyaltyPointsExtractor))
            .single(BigDecimal.ZERO)
        val refundShopId = AppConfig.getShopId()
        // An empty refund-enabled response counts as enabled, because the default passed to single
        // is RefundCyteRoExchangePointEnabled(true).
        val refundableSingle: Single<RefundCyteRoExchangePointEnabled> = RxHelper.applySchedulers(
            TorlaNixApiClient.storeService.getRefundCyteRoExchangePointEnabled(refundShopId)
        )
            .doOnError(apiContext.errorHandler)
            .map(RefundEnabledTransformFunction(RefundEnabledExtractor, 0))
            .single(RefundCyteRoExchangePointEnabled(true))
        val storeSingle = Single.create(androidx.camera.camera2.interop.MemberCollectionIdsOnSubscribe(repository))

        // After the zip, CyteRoMapper, StoreLocationMapper and DiscountCouponFilter run in that
        // order; StoreLocationMapper reads memberStatus from the zipped result.
        Single.zip(
            detailSingle,
            statusSingles,
            pointSingle,
            refundableSingle,
            storeSingle,
            CouponDetailZipFunction(this)
        )
            .flatMap(CyteRoMapper(this, 1) as io.reactivex.functions.Function<CouponDetailResult, Single<CouponDetailResult>>)
            .flatMap(StoreLocationMapper(this))
            .flatMap(DiscountCouponFilter(this, 2) as io.reactivex.functions.Function<CouponDetailResult, Single<CouponDetailResult>>)
            .subscribeWith(object : DisposableSingleObserver<CouponDetailResult>() {
                override fun onSuccess(result: CouponDetailResult) {
                    // Stored before bindCoupon runs, so any presenter getter reached while binding
                    // sees the new result.
                    detailResult = result
                    // exchangeText must be set by this point or the !! throws here, and an
                    // unassigned storeNames throws as well.
                    val coupon = couponTools.createCoupon(
                        result.detail,
                        result.memberStatus,
                        Date(),
                        from,
                        result.exchangeText!!.first,
                        result.exchangeText!!.second,
                        result.storeNames
                    )
                    // Only the first location becomes the exchange location; a null or empty list
                    // leaves it unset.
                    result.locations?.let { locations ->
                        if (locations.isNotEmpty()) {
                            coupon.exchangeLocation = locations[0]
                        }
                    }
                    coupon.message = result.message
                    (view as CouponDetailView).bindCoupon(coupon)
                    if (!CouponManager.isShippingCouponType(coupon.couponType) && !coupon.isFinished()) {
                        val type = coupon.couponType
                        if (CouponManager.isDiscountCouponType(type) ||
                            type.lowercase() == CouponCodeType.CODE.typeDef ||
                            CouponManager.isGiftCouponType(type)
                        ) {
                            "arg_from_shopping_cart_cytero" == from
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // EMPTY shows the empty view and stops; MESSAGE shows the error text in a
                    // dialog whose button uses DialogActionListener with kind 1 and then also
                    // switches to the error view, as do all other errors.
                    if (e is GetCouponDetailException) {
                        when (e.type) {
                            GetCouponDetailException.ErrorType.EMPTY -> {
                                val v = view as CouponDetailView
                                v.switchToView(v.emptyView)
                                return
                            }
                            GetCouponDetailException.ErrorType.MESSAGE -> {
                                val v = view as CouponDetailView
                                AlertDialogHelper.showMessageDialog(
                                    v.context,
                                    e.errorMessage,
                                    DialogActionListener(v, 1)
                                )
                            }
                            else -> Unit
                        }
                    }
                    val v = view as CouponDetailView
                    v.switchToView(v.errorView)
                }
            })
            .also(disposables::add)
    }

    /**
     * Collects the zipped responses plus the values the later flatMap steps add; storeNames is
     * lateinit and throws if read before it is assigned.
     */
    inner class CouponDetailResult {
        @JvmField var detail: CyteRoDetail? = null
        var memberStatus: CyteRoMemberCyteRoStatusList? = null
        var loyaltyPoints: BigDecimal? = null
        var refundable: Boolean? = null
        var message: String? = null
        var exchangeText: ValuePair<String, String>? = null
        var locations: List<LocationListDataList>? = null
        lateinit var storeNames: List<String>
    }
}
