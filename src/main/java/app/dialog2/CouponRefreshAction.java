package app.dialog2;

import com.torlanix.module.coupon.ui.list.CouponListPresenter;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * A Kotlin no-argument callback. Each invoke asks the presenter's couponRefresh to refresh, then
 * returns Unit so Kotlin code can use it as a () -> Unit lambda.
 */
public final class CouponRefreshAction implements Function0<Unit> {

    public final CouponListPresenter presenter;

    public CouponRefreshAction(CouponListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Unit invoke() {
        presenter.couponRefresh.refresh();
        return Unit.INSTANCE;
    }
}
