package app.coupon.data;

import android.content.Context;

import factory.InstanceFactory;
import provider.ValueProvider;

/**
 * Each get() builds a new CouponPreferences from the Context the provider currently returns.
 */
public final class CouponPreferencesFactory implements InstanceFactory {
    public final ValueProvider<Context> busNavModuleProvider;

    public CouponPreferencesFactory(ValueProvider<Context> busNavModuleProvider) {
        this.busNavModuleProvider = busNavModuleProvider;
    }

    @Override
    public final Object get() {
        Context context = this.busNavModuleProvider.get();
        return new CouponPreferences(context);
    }
}
