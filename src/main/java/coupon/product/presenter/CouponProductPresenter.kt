/*
 * Drives a coupon detail screen: it loads the member's collection ids and the coupon detail,
 * builds a Coupon from them, and tells the attached view which code, action, gift, product and
 * category parts to show. It can also collect the coupon and build a share link. Each of the three
 * failure flags belongs to one load, and refreshActionState keeps the error view up while any flag
 * is set. The coupon field starts as a PRE_LOAD placeholder and is replaced on each
 * handleCouponResult call. loadProductList reads that field to choose between the product list and
 * the no-product view. Rx subscriptions go into disposableHelper, and sharing runs in a coroutine.
 */
package coupon.product.presenter

import android.content.Context
import androidx.annotation.VisibleForTesting
import app.rx.DisposableHolder
import app.util.CoroutineUtils
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList
import com.torlanix.data.model.cytero.CyteRoProduct
import com.torlanix.data.model.cytero.CyteRoProductList
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.service.CouponRepository
import com.torlanix.module.coupon.service.GetCouponDetailException
import coupontype.CouponCodeType
import java.math.BigDecimal
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import y2.ShareRequest
import y2.ShareRequestSender
import y2.ShareContent as UtmInfo
import couponmodel.Coupon
import shophome.CouponTypeParser
import productcard.ProductCardData
import resources.R
import config.CouponScope
import sharelink.ShareContent

class CouponProductPresenter(
    val couponManager: CouponManager,
    val disposableHelper: DisposableHolder,
    val fromSource: String?,
    val couponId: Long,
    val memberId: Long,
    val repository: CouponRepository
) {
    /**
     * Set by the caller. While it is null, every view?. call below does nothing, but the loads
     * still run and still update the flags.
     */
    var view: CouponProductView? = null
    /**
     * Each flag records whether the last attempt of one load failed. Any true flag keeps the error
     * view shown.
     */
    var isMemberStatusFailed: Boolean = false
    var isProductListFailed: Boolean = false
    var isCouponDetailFailed: Boolean = false

    /**
     * Placeholder until handleCouponResult stores a real coupon. loadProductList may read it
     * before the detail load has finished.
     */
    private var coupon: Coupon = Coupon(Coupon.Builder().apply { status = Coupon.Status.PRE_LOAD })

    /**
     * Lazy, so the context is created only when triggerShare first runs.
     */
    private val baseCoroutineContext by lazy { CoroutineUtils.createContext() }

    @VisibleForTesting
    fun refreshActionState() {
        // The error view goes away only when all three flags are false.
        if (isCouponDetailFailed || isMemberStatusFailed || isProductListFailed) {
            view?.showErrorView()
        } else {
            view?.hideErrorView()
        }
    }

    fun loadCoupon(autoCollect: Boolean) {
        view?.showLoading()
        // Collection ids are fetched first, because both the view and CouponInfoMapper need them
        // before the detail result is built.
        val loadDisposable = repository.getMemberCollectionIds()
            .flatMap { memberCollectionIds: List<String> ->
                view?.setMemberCollectionIds(memberCollectionIds)

                repository.getCouponDetail(couponId, memberId)
                    .flatMap(CouponInfoMapper(this, memberCollectionIds))
            }
            .subscribe({ couponInfo: CouponInfo ->
                isCouponDetailFailed = false
                refreshActionState()
                // Passes loadCategories as true, so the first detail load also starts the category
                // request unless auto-collect is still pending.
                handleCouponResult(couponInfo, true, autoCollect)
            }, { error ->
                if (error is GetCouponDetailException
                    && error.type == GetCouponDetailException.ErrorType.EMPTY) {

                    // An EMPTY detail counts as a successful load, so the error flag is cleared
                    // and the empty state is shown instead of the error view.
                    isCouponDetailFailed = false
                    refreshActionState()
                    view?.showCouponEmpty()
                    view?.hideLoading()

                } else if (error is GetCouponDetailException) {
                    // MESSAGE errors show the server text but leave isCouponDetailFailed
                    // untouched, so the error view keeps its previous state.
                    if (error.type == GetCouponDetailException.ErrorType.MESSAGE) {
                        view?.showErrorMessage(error.errorMessage)
                        view?.hideLoading()
                    } else {
                        isCouponDetailFailed = true
                        refreshActionState()
                        view?.hideLoading()
                    }
                } else {
                    isCouponDetailFailed = true
                    refreshActionState()
                    view?.hideLoading()
                }
            })
        // Registered so the holder can dispose the request with the screen.
        disposableHelper.add(loadDisposable)
    }

    fun loadProductList(pageNumber: Int, pageSize: Int, sortType: Int, forceShow: Boolean) {
        view?.showLoading()
        val productListDisposable = repository.getCyteRoProductList(couponId, pageNumber, pageSize, sortType)
            .subscribe({ productListResponse: CyteRoProductList? ->
                val products: List<CyteRoProduct> =
                    productListResponse?.run { productList } ?: emptyList()

                // Missing fields get defaults: Price display type, a zero pairs price, 0 points,
                // and empty tags and promotions. isFavorite is always false here.
                val productCardDataList = products.map { product: CyteRoProduct ->
                    ProductCardData(
                        salePageId = product.getSalePageId(),
                        title = product.getTitle(),
                        price = product.getPrice(),
                        isFavorite = false,
                        picList = product.getPicList(),
                        picUrl = product.getPicUrl(),
                        suggestPrice = product.getSuggestPrice(),
                        isSoldOut = product.isSoldOut(),
                        soldOutActionType = product.getSoldOutActionType(),
                        priceDisplayType = product.getPriceDisplayType() ?: PriceDisplayType.Price,
                        pairsPrice = product.getPairsPrice() ?: BigDecimal.ZERO,
                        pairsPoints = product.getPairsPoints() ?: 0,
                        displayTags = product.getDisplayTags() ?: emptyList(),
                        pricePromotions = product.getPromotionPriceList()
                            ?.map { PricePromotion.from(it) }.orEmpty(),
                        isRestricted = product.isRestricted(),
                    )
                }

                // For example, an empty page with forceShow false shows the no-product view. A
                // non-empty page also shows it while the coupon still awaits auto-collect.
                if (productCardDataList.isNotEmpty() || forceShow) {
                    if (!canAutoCollect(coupon)) {
                        view?.showProductList(productCardDataList, forceShow)
                    } else {
                        view?.showNoProductView(coupon)
                    }
                } else {
                    view?.showNoProductView(coupon)
                }
                // A null response reports a total of 0.
                view?.setTotalCount(productListResponse?.totalCount ?: 0)

                isProductListFailed = false
                refreshActionState()
                view?.hideLoading()
            }, {
                isProductListFailed = true
                refreshActionState()
                view?.hideLoading()
            })
        disposableHelper.add(productListDisposable)
    }

    /**
     * The couponId parameter shadows the property and is only used in the campaign tag. For
     * example, 42 appends "[-42]" to the coupon detail string.
     */
    fun triggerShare(context: Context, description: String, link: String, couponId: Long) {
        view?.showShareLoading()
        // A new scope on the IO dispatcher is created for each share, because sending the request
        // is a suspending network call.
        CoroutineScope(baseCoroutineContext + Dispatchers.IO).launch {
            try {
                val shareUrl = ShareRequestSender.send(
                    ShareRequest(
                        link,
                        UtmInfo(
                            context.getString(R.string.fa_utm_app_sharing),
                            context.getString(R.string.fa_utm_cpc),
                            context.getString(R.string.fa_coupon_detail) + "[-$couponId]",
                        )
                    )
                )

                // Hiding the loader and opening the share sheet both touch the UI, so they run on
                // the main dispatcher.
                withContext(Dispatchers.Main) {
                    view?.hideShareLoading()
                    ShareContent().apply {
                        text = description
                        url = shareUrl
                    }.share(context)
                }
            } catch (e: Exception) {
                // The share sheet is not shown when building the link fails.
                withContext(Dispatchers.Main) {
                    view?.hideShareLoading()
                }
            }
        }
    }

    private fun handleCouponResult(
        couponInfo: CouponInfo,
        loadCategories: Boolean,
        autoCollect: Boolean
    ) {
        // Built with the current time, which the coupon's expiry and status checks can depend on.
        val coupon = couponManager.createCoupon(
            couponInfo.detail,
            couponInfo.memberStatus,
            Date(),
            fromSource,
            null,
            null,
            couponInfo.memberCollectionIds
        )
        // The type comparison ignores case, so "GIFT" and "Gift" both show the gift info.
        if ("gift".equals(coupon.type, ignoreCase = true)) {
            view?.showGiftInfo(coupon.getGiftInfo())
        }
        this.coupon = coupon
        view?.showCouponInfo(coupon)
        // The code is shown only for a coupon that is not excluded and not expired. Its type must
        // be CyteRo, code (compared in lowercase) or shipping, and the screen must not have been
        // opened from the shopping cart.
        if (!CouponManager.isExcludedType(coupon.typeDef)
            && !coupon.isExpired()
            && (CouponManager.isCyteRoType(coupon.typeDef)
                    || coupon.typeDef.lowercase(Locale.getDefault()) == CouponCodeType.CODE.typeDef
                    || CouponManager.isShippingType(coupon.typeDef)
                    )
            && "arg_from_shopping_cart_cytero" != fromSource) {
            view?.showCouponCode()
        }

        // Coupons opened from the cart or from a point exchange get no action button.
        if (fromSource == "arg_from_shopping_cart_cytero"
            || fromSource == "arg_from_point_exchange") {

            view?.hideCouponAction()
        } else {
            view?.showCouponAction(coupon)
        }

        if (autoCollect) {
            val status = coupon.status
            // && binds tighter than ||. A non-first-download coupon is collected unless it is
            // already COLLECTED. A first-download coupon is also skipped when it is
            // BEFORE_USE_TIME or AFTER_COLLECT_TIME.
            if (status != Coupon.Status.COLLECTED && !coupon.isFirstDownload()
                || coupon.isFirstDownload()
                && status != Coupon.Status.BEFORE_USE_TIME
                && status != Coupon.Status.AFTER_COLLECT_TIME
                && status != Coupon.Status.COLLECTED) {
                // The first eligible first-download auto-draw is skipped once and the repository
                // flag is cleared. The early return also skips the category and no-product steps
                // below.
                if (coupon.isFirstDownload() && repository.canAutoDrawOnFirstDownload()) {
                    repository.setCanAutoDrawOnFirstDownload(false)
                    view?.hideLoading()
                    return
                }
                collectCoupon(coupon)
            }
        }

        // While auto-collect is pending, products and categories stay hidden. Categories load only
        // on the initial detail load, not after a collect.
        if (canAutoCollect(coupon)) {
            view?.showNoProductView(coupon)
            view?.hideProductCategories()
            view?.hideLoading()
        } else if (loadCategories) {
            view?.showLoading()
            val loadCategoriesDisposable = repository.getCyteRoProductCategoryList(couponId)
                .flatMap(CategoryResultMapper(this))
                .subscribe(CategoryResultConsumer(this), CategoryErrorConsumer(this))
            disposableHelper.add(loadCategoriesDisposable)
        }
    }

    fun collectCoupon(coupon: Coupon) {
        view?.showCollectLoading()
        // Falls back to CYTERO when the type cannot be parsed.
        val couponScope: CouponScope = CouponTypeParser.parse(coupon.type) ?: CouponScope.CYTERO

        // After collecting, the member ids and coupon are fetched again so the screen reflects the
        // new status.
        val collectDisposable = repository.collectCoupon(couponId, coupon.isFirstDownload(), couponScope)
            .flatMapSingle { customText: String ->
                if ("" != customText) {
                    view?.showCollectMessage(customText)
                }
                repository.getMemberCollectionIds()
                    .flatMap(CouponSingleLoader(this))
            }
            .subscribe({ couponInfo: CouponInfo ->
                handleCouponResult(couponInfo, false, false)
                // handleCouponResult was called with autoCollect false, so this reload cannot
                // trigger another collect.
                view?.onCollectSuccess()
                view?.hideCollectLoading()
                view?.hideLoading()
            }, { error ->
                if (error is CollectCouponException) {
                    // Only CollectCouponException reaches the view. Any other error just clears
                    // the loaders.
                    view?.showCollectError(error)
                }
                view?.hideCollectLoading()
                view?.hideLoading()
            })
        disposableHelper.add(collectDisposable)
    }

    /**
     * Holds the results of one detail load, which handleCouponResult turns into a Coupon.
     */
    class CouponInfo(
        val detail: CyteRoDetail,
        val memberStatus: CyteRoMemberCyteRoStatusList,
        val memberCollectionIds: List<String>,
    )

    companion object {
        @JvmStatic
        fun canAutoCollect(coupon: Coupon): Boolean {
            // True only when the coupon is marked for auto-collect and that collect has not been
            // done yet.
            return coupon.isAutoCollect && !coupon.isAutoCollectDone
        }
    }
}
