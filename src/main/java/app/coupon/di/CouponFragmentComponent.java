/*
 * Fragment-level subgraph on top of a CouponComponent. It wraps the Fragment in an InstanceFactory
 * and builds cached providers for a CouponPresenter and a CouponFragmentPresenter from that
 * Fragment plus the parent's data service and navigator. createCouponRepository assembles a
 * CouponRepository from the parent's cached bindings whenever it is called.
 */
package app.coupon.di;

import androidx.fragment.app.Fragment;

import config.CouponScope;
import app.coupon.data.CyteRoStatusRepository;
import couponpresenter.CouponPresenter;
import app.coupon.ui.CouponFragmentPresenter;
import app.coupon.ui.CouponFragmentProvider;
import app.coupon.ui.CouponFragmentStore;
import app.rx.DisposableHolder;

import com.torlanix.module.coupon.service.CouponRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CouponFragmentComponent {
    public final CouponComponent component;
    public final Factory fragmentHolder;
    public final Provider<CouponFragmentPresenter> couponFragmentPresenter;
    public final Provider<CouponPresenter> couponPresenter;

    public CouponFragmentComponent(CouponComponent couponComponent, Fragment fragment, Boolean isParentCoupon, DisposableHolder disposableHolder, CompositeDisposable compositeDisposable, CouponScope couponScope) {
        this.component = couponComponent;
        this.fragmentHolder = InstanceFactory.create(fragment);
        // Both presenter providers share fragmentHolder, so both receive the same Fragment
        // instance.
        this.couponPresenter = DoubleCheck.provider(new CouponFragmentProvider(this.fragmentHolder, couponComponent.couponDataService));
        this.couponFragmentPresenter = DoubleCheck.provider(new CouponFragmentStore(this.fragmentHolder, couponComponent.couponNavigatorApi));
    }

    /**
     * The first call here triggers creation of the parent's couponManager, networkConfig and other
     * cached bindings; a null config string makes stringValue throw before any repository is
     * built.
     */
    public final CouponRepository createCouponRepository() {
        CouponComponent couponComponent = component;
        return new CouponRepository(couponComponent.couponManager.get(), couponComponent.networkConfig.get(),
                new CyteRoStatusRepository(couponComponent.stringValue.get()), couponComponent.integerValue.get(), couponComponent.recommendProductRepository.get());
    }
}
