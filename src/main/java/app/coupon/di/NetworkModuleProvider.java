/*
 * Dagger factory that builds a NetworkConfig whose contextData comes from ContextHelper.from
 * applied to the Context from ContextProvider. The Context is fetched before the module check, so
 * a missing app Context throws first. Each get() makes a new NetworkConfig; CouponComponent keeps
 * only one.
 */
package app.coupon.di;

import android.content.Context;

import storage.ContextHelper;
import config.NetworkConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModuleProvider implements Factory {
    public final Provider<Context> contextProvider;
    public final CouponModule module;

    public NetworkModuleProvider(CouponModule couponModule, ContextProvider contextProvider) {
        this.module = couponModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        this.module.getClass();
        NetworkConfig networkConfig = new NetworkConfig();
        networkConfig.contextData = ContextHelper.from(context);
        return networkConfig;
    }
}
