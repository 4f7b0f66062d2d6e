/*
 * Dagger factory creating a new CouponDataService per get() after a module null check; DoubleCheck
 * in CouponComponent turns it into one shared instance.
 */
package app.coupon.di;

import app.coupon.data.CouponDataService;

import dagger.internal.Factory;

public final class CouponDataProvider implements Factory {
    public final CouponModule module;

    public CouponDataProvider(CouponModule couponModule) {
        this.module = couponModule;
    }

    @Override
    public final Object get() {
        this.module.getClass();
        return new CouponDataService();
    }
}
