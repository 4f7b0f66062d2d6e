/*
 * Activity-level subgraph over CouponComponent for the coupon list. It wraps the Activity in an
 * InstanceFactory and builds cached providers for a CouponPresenter, an Activity-backed
 * CouponNavigatorImpl and a CouponListPresenter. The list presenter combines the Activity, the
 * parent's navigator API and coupon manager, and the supplied CouponListPresenter.Factory.
 */
package app.coupon.di;

import android.app.Activity;

import config.CouponScope;
import app.coupon.data.CyteRoStatusRepository;
import app.coupon.navigation.CouponNavigatorImpl;
import couponpresenter.CouponPresenter;
import app.dialog2.CouponActivityProvider;
import app.rx.DisposableHolder;

import com.torlanix.module.coupon.service.CouponRepository;
import com.torlanix.module.coupon.ui.list.CouponListPresenter;
import com.torlanix.module.coupon.ui.list.CouponListPresenterProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CouponListComponent {
    public final Factory activityHolder;
    public final Provider<CouponNavigatorImpl> couponNavigator;
    public final Provider<CouponPresenter> couponPresenter;
    public final CouponComponent component;
    public final Provider<CouponListPresenter> listPresenter;

    public CouponListComponent(CouponComponent couponComponent, Activity activity, Boolean isParentActivityCoupon, DisposableHolder disposableHolder, CouponListPresenter.Factory factory, CouponScope couponScope) {
        this.component = couponComponent;
        this.activityHolder = InstanceFactory.create(activity);
        // The data service is passed through DoubleCheck.lazy, so it is not created until the
        // presenter first asks for it.
        this.couponPresenter = DoubleCheck.provider(new CouponActivityProvider((InstanceFactory) this.activityHolder, DoubleCheck.lazy(couponComponent.couponDataService)));
        // Id 1 takes CouponNavigatorProvider's default branch, which treats activityHolder as a
        // Provider and builds a CouponNavigatorImpl around the Activity.
        this.couponNavigator = DoubleCheck.provider(new CouponNavigatorProvider(this.activityHolder, 1));
        // The navigator API and coupon manager are passed as Providers, so neither is built until
        // the list presenter is first requested.
        this.listPresenter = DoubleCheck.provider(new CouponListPresenterProvider(
                this.activityHolder,
                couponComponent.couponNavigatorApi,
                couponComponent.couponManager,
                InstanceFactory.create(factory)
        ));
    }

    /**
     * Builds a new repository on every call. Its inputs are the parent's cached singletons, so
     * only the repository and its CyteRoStatusRepository are new.
     */
    public final CouponRepository createCouponRepository() {
        CouponComponent couponComponent = component;
        return new CouponRepository(couponComponent.couponManager.get(), couponComponent.networkConfig.get(),
                new CyteRoStatusRepository(couponComponent.stringValue.get()), couponComponent.integerValue.get(), couponComponent.recommendProductRepository.get());
    }
}
