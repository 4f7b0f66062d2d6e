/*
 * Dagger factory returning AppConfig.getIntegerValue() after null-checking its module;
 * CouponComponent caches the value as integerValue for repository creation.
 */
package app.coupon.di;

import config.AppConfig;

import dagger.internal.Factory;

public final class ModuleProvider implements Factory {
    public final CouponModule module;

    public ModuleProvider(CouponModule couponModule) {
        this.module = couponModule;
    }

    @Override
    public final Object get() {
        this.module.getClass();
        AppConfig.INSTANCE.getClass();
        return AppConfig.getIntegerValue();
    }
}
