/*
 * Dagger factory yielding one of two navigators by id. Id 0 expects a CouponModule source and
 * returns a new CouponNavigator. Any other id expects a Provider of an Activity and wraps that
 * Activity in a CouponNavigatorImpl. CouponComponent uses id 0, and CouponListComponent uses id 1.
 */
package app.coupon.di;

import android.app.Activity;

import app.coupon.navigation.CouponNavigatorImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponNavigatorProvider implements Factory {
    public final int id;
    public final Object source;

    public CouponNavigatorProvider(Object source, int id) {
        this.id = id;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                CouponModule couponModule = (CouponModule) source;
                couponModule.getClass();
                return new CouponNavigator();
            default:
                Activity activity = (Activity) ((Provider) source).get();
                return new CouponNavigatorImpl(activity);
        }
    }
}
