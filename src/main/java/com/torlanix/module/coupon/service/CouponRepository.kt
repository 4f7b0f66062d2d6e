package com.torlanix.module.coupon.service

import android.util.Log
import app.coupon.data.CategoryListExtractor
import app.coupon.data.CouponStringTransformFunction
import app.coupon.data.CyteRoStatusTransformFunction
import app.coupon.data.ProductListExtractor
import app.coupon.data.StringOrListTransformFunction
import app.helper.LoginHelper
import app.listeners.GuidPrefsStore
import app.listeners.RxHelper
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList
import com.torlanix.data.model.cytero.CyteRoProductCategoryReturnCode
import com.torlanix.data.model.cytero.CyteRoProductList
import com.torlanix.data.model.cytero.CyteRoStatusRoot
import com.torlanix.data.model.cytero.MemberCouponSetupReturnData
import com.torlanix.retrofit.TorlaNixApiClient
import config.CouponScope
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** The coupon web calls of one shop for the logged-in member. */
class CouponRepository(val shopId: Int, val platformId: Int, val prefs: GuidPrefsStore) {
    /** What the member's calls send along, and what they do on an error. */
    class ApiContext {
        val memberKey: String
            get() = LoginHelper.getToken()
        val token: String
            get() = memberKey
        val errorHandler = Consumer<Throwable> { Log.w("CouponRepository", "coupon call failed", it) }

        /** [memberKey] and [errorHandler] under the names the store page's exchange reads. */
        val memberId: String
            get() = memberKey
        val errorLogger: Consumer<Throwable>
            get() = errorHandler
    }

    val apiContext = ApiContext()

    /** What a failed call does: [errorConsumer] is the api context's error handler. */
    class ErrorHandler(val errorConsumer: Consumer<Throwable>)

    val errorHandler = ErrorHandler(apiContext.errorHandler)

    /** The member coupon list's request type: the coupons the member holds. */
    val requestType = "Held"

    /** A status reply's status; an empty one when the reply has none. */
    object StatusTransform : (CyteRoStatusRoot) -> CyteRoMemberCyteRoStatusList {
        override fun invoke(root: CyteRoStatusRoot): CyteRoMemberCyteRoStatusList = root.Data ?: CyteRoMemberCyteRoStatusList()
    }

    /** A collect reply's message ("" when it has none); a refused collect throws a [CollectCouponException]. */
    object StringTransform : (MemberCouponSetupReturnData) -> String {
        override fun invoke(data: MemberCouponSetupReturnData): String = CouponSetupMapper(data).message.orEmpty()
    }

    var couponManager = CouponManager()
    lateinit var statusRepository: app.coupon.data.CyteRoStatusRepository
    var pageSize = 0

    /** The status list request's time stamp (plain: no first-commit file sets it). */
    var timeStamp = 0L

    /** The DI graph's form: the shop's calls with the graph's coupon manager, status repository, page size and preferences. */
    constructor(
        couponManager: CouponManager,
        networkConfig: config.NetworkConfig,
        statusRepository: app.coupon.data.CyteRoStatusRepository,
        pageSize: Int,
        prefs: GuidPrefsStore,
    ) : this(config.AppConfig.getShopId(), PLATFORM_ID, prefs) {
        this.couponManager = couponManager
        this.statusRepository = statusRepository
        this.pageSize = pageSize
    }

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
            .map(CyteRoStatusTransformFunction(StatusTransform) as Function<CyteRoStatusRoot, CyteRoMemberCyteRoStatusList>)
            .singleOrError()

    /** The ids of the coupons the member has collected; none when logged out. */
    fun getMemberCollectionIds(): Single<List<String>> {
        if (!LoginHelper.isLogin()) return Single.just(emptyList())
        return RxHelper.applySchedulers(TorlaNixApiClient.cyteRoService.getMemberCollectionIds(shopId))
            .doOnError(apiContext.errorHandler)
            .map<List<String>> { it.Data ?: emptyList() }
            .singleOrError()
    }

    /** A page of the products the coupon can be used on; any other reply than API0001 gives none. */
    fun getCyteRoProductList(couponId: Long, pageNumber: Int, pageSize: Int, sortType: Int): Single<CyteRoProductList?> =
        RxHelper.applySchedulers(TorlaNixApiClient.cyteRoService.getCyteRoProductList(shopId, couponId, pageNumber, pageSize, sortType))
            .doOnError(apiContext.errorHandler)
            .map { ProductListExtractor(it)!! }
            .singleOrError()

    /** The categories of the coupon's products; any other reply than API0001 gives none. */
    fun getCyteRoProductCategoryList(couponId: Long): Single<List<Category>> =
        RxHelper.applySchedulers(TorlaNixApiClient.cyteRoService.getCyteRoProductCategoryList(shopId, couponId))
            .doOnError(apiContext.errorHandler)
            .map(StringOrListTransformFunction(CategoryListExtractor, 1) as Function<CyteRoProductCategoryReturnCode, List<Category>>)
            .singleOrError()

    /**
     * Collects the coupon for the member: the server's message on success ("" when it has none);
     * any other reply than API0001 fails with a [CollectCouponException].
     */
    fun collectCoupon(couponId: Long, isFirstDownload: Boolean, scope: CouponScope): Flowable<String> =
        RxHelper.applySchedulers(
            TorlaNixApiClient.cyteRoService.setMemberCyteRoByCyteRoId(couponId, prefs.getString("com.torlanix.app.guid"), platformId, scope.value)
        )
            .doOnError(apiContext.errorHandler)
            .map(CouponStringTransformFunction(StringTransform) as Function<MemberCouponSetupReturnData, String>)

    /** Whether a first-download coupon may still be drawn automatically (once per install). */
    fun canAutoDrawOnFirstDownload(): Boolean = prefs.prefs.preferences.getBoolean(AUTO_DRAW_KEY, true)

    fun setCanAutoDrawOnFirstDownload(value: Boolean) {
        prefs.prefs.preferences.edit().putBoolean(AUTO_DRAW_KEY, value).apply()
    }

    companion object {
        /** The app's platform id in the coupon calls. */
        private const val PLATFORM_ID = 1
        private const val AUTO_DRAW_KEY = "com.torlanix.coupon.canAutoDrawOnFirstDownload"

        /** The status list of a coupon list that needs no status request. */
        @JvmField
        val EMPTY_STATUS_LIST = com.torlanix.data.model.cytero.CyteRoStatusList()

        /** The coupons' ids, comma-separated, as the status list request sends them. */
        @JvmStatic
        fun joinIds(service: CouponRepository, cyteRoList: List<com.torlanix.data.model.cytero.CyteRoListItem>): String =
            cyteRoList.joinToString(",") { it.CyteRoId.toString() }
    }
}
