package coupon.product.presenter

import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList
import config.CouponScope
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Joins a loaded detail to the member's status of the coupon and the collected ids; a failed
 * status call counts as no status and flags the member status as failed (the error view shows).
 */
class CouponInfoMapper(
    private val presenter: CouponProductPresenter,
    private val memberCollectionIds: List<String>,
) : Function<CyteRoDetail, SingleSource<CouponProductPresenter.CouponInfo>> {
    override fun apply(detail: CyteRoDetail): SingleSource<CouponProductPresenter.CouponInfo> =
        presenter.repository.getMemberCouponStatus(presenter.couponId, presenter.memberId, CouponScope.All)
            .map { status ->
                presenter.isMemberStatusFailed = false
                CouponProductPresenter.CouponInfo(detail, status, memberCollectionIds)
            }
            .onErrorReturn {
                presenter.isMemberStatusFailed = true
                CouponProductPresenter.CouponInfo(detail, CyteRoMemberCyteRoStatusList(), memberCollectionIds)
            }
}

/** Loads the coupon again (detail and member status) with the member's collected ids. */
class CouponSingleLoader(
    private val presenter: CouponProductPresenter,
) : Function<List<String>, SingleSource<CouponProductPresenter.CouponInfo>> {
    override fun apply(memberCollectionIds: List<String>): SingleSource<CouponProductPresenter.CouponInfo> =
        presenter.repository.getCouponDetail(presenter.couponId, presenter.memberId)
            .flatMap(CouponInfoMapper(presenter, memberCollectionIds))
}

/** The names of the coupon's product categories. */
class CategoryResultMapper(
    private val presenter: CouponProductPresenter,
) : Function<List<Category>, SingleSource<List<String>>> {
    override fun apply(categories: List<Category>): SingleSource<List<String>> =
        Single.just(categories.mapNotNull { it.name })
}

/** Shows the categories; none hides the category row. */
class CategoryResultConsumer(private val presenter: CouponProductPresenter) : Consumer<List<String>> {
    override fun accept(names: List<String>) {
        if (names.isEmpty()) presenter.view?.hideProductCategories() else presenter.view?.showProductCategories(names)
        presenter.view?.hideLoading()
    }
}

/** A failed category call hides the category row. */
class CategoryErrorConsumer(private val presenter: CouponProductPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        presenter.view?.hideProductCategories()
        presenter.view?.hideLoading()
    }
}
