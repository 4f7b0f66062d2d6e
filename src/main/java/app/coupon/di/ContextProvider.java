/*
 * Dagger factory that hands out the app-wide Context taken from AppComponentHolder's component,
 * throwing NullPointerException instead of returning null because the binding is non-nullable.
 */
package app.coupon.di;

import android.content.Context;

import app.web.AppComponentHolder;

import dagger.internal.Factory;

public final class ContextProvider implements Factory {
    public final CouponModule module;

    public ContextProvider(CouponModule couponModule) {
        this.module = couponModule;
    }

    @Override
    public final Object get() {
        // getClass() only dereferences the module, so a null module fails here; the result is
        // discarded.
        this.module.getClass();
        Context d = AppComponentHolder.getInstance().component.getContext();
        if (d != null) {
            return d;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
