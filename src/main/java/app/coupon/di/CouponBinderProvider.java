/*
 * Dagger factory returning a new EmptyCouponBinder on each get() after null-checking the module;
 * CouponComponent caches the result through DoubleCheck.
 */
package app.coupon.di;

import dagger.internal.Factory;

public final class CouponBinderProvider implements Factory {
    public final CouponModule module;

    public CouponBinderProvider(CouponModule couponModule) {
        this.module = couponModule;
    }

    @Override
    public final Object get() {
        this.module.getClass();
        return new EmptyCouponBinder();
    }
}
