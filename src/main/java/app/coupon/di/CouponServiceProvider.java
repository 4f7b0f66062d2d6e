/*
 * Two-way Dagger factory keyed by id. Id 0 casts source to CouponModule and returns a new
 * GuidPrefsStore, as CouponComponent requests. Any other id casts source to ServiceLocator and
 * returns AppConfig.getIntegerValue(). A source of the wrong type for its id fails with
 * ClassCastException.
 */
package app.coupon.di;

import config.AppConfig;
import app.listeners.GuidPrefsStore;
import app.locator.ServiceLocator;

import dagger.internal.Factory;

public final class CouponServiceProvider implements Factory {
    public final int id;
    public final Object source;

    public CouponServiceProvider(Object source, int id) {
        this.id = id;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                CouponModule couponModule = (CouponModule) source;
                couponModule.getClass();
                return new GuidPrefsStore();
            default:
                ServiceLocator serviceLocator = (ServiceLocator) source;
                serviceLocator.getClass();
                AppConfig.INSTANCE.getClass();
                return AppConfig.getIntegerValue();
        }
    }
}
