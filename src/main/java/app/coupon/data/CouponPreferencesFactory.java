/*
 * Dagger factory that builds a new CouponPreferences on every get, reading the Context from the
 * provider each time. No instance is cached here.
 */
package app.coupon.data;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CouponPreferencesFactory implements Factory {
    public final Provider<Context> busNavModuleProvider;

    public CouponPreferencesFactory(Provider<Context> busNavModuleProvider) {
        this.busNavModuleProvider = busNavModuleProvider;
    }

    @Override
    public final Object get() {
        Context context = this.busNavModuleProvider.get();
        return new CouponPreferences(context);
    }
}
