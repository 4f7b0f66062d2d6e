/*
 * Builds a CouponPresenter on request for dependency injection. Each get() call resolves the
 * Activity and the CouponDataService from their lazy holders, creates a new presenter for that
 * activity and sets the data service as its message manager.
 */
package app.dialog2;

import android.app.Activity;

import app.coupon.data.CouponDataService;
import couponpresenter.CouponPresenter;
import dagger.Lazy;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class CouponActivityProvider implements Provider {

    public final Lazy<Activity> activityLazy;
    public final Lazy<CouponDataService> dataServiceLazy;

    public CouponActivityProvider(InstanceFactory activityLazy, Lazy dataServiceLazy) {
        this.activityLazy = activityLazy;
        this.dataServiceLazy = dataServiceLazy;
    }

    /**
     * Both lazies are read only here, inside get(), and never in the constructor. Every call
     * returns a new presenter rather than a cached one.
     */
    @Override
    public final Object get() {
        Activity activity = activityLazy.get();
        CouponDataService couponDataService = dataServiceLazy.get();

        CouponPresenter couponPresenter = new CouponPresenter(activity);
        couponPresenter.setMsgManager(couponDataService);
        return couponPresenter;
    }
}
