/*
 * Dagger factory returning AppConfig.getStringValue() after a module null check, guaranteeing
 * callers a non-null string.
 */
package app.coupon.di;

import config.AppConfig;

import dagger.internal.Factory;

public final class StringProvider implements Factory {
    public final CouponModule module;

    public StringProvider(CouponModule couponModule) {
        this.module = couponModule;
    }

    @Override
    public final Object get() {
        // getClass() only dereferences the module, so a null module fails here before the config
        // is read.
        this.module.getClass();
        AppConfig.INSTANCE.getClass();
        String K = AppConfig.getStringValue();
        // A null config string throws here, before it can reach CyteRoStatusRepository through
        // stringValue.
        if (K != null) {
            return K;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
