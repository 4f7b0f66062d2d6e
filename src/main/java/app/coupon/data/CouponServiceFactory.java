package app.coupon.data;

import com.torlanix.module.coupon.service.CouponManager;

import app.listeners.AppMigrationPrefs;
import config.NetworkConfig;
import factory.InstanceFactory;
import provider.ValueProvider;

/**
 * Creates a new CouponManager on each get() from the current values of both providers. No instance
 * is kept, so sharing one is up to the caller.
 */
public final class CouponServiceFactory implements InstanceFactory {
    public final ValueProvider<AppMigrationPrefs> apiMigrationPrefsProvider;

    public final ValueProvider<NetworkConfig> featureLockShortProvider;

    public CouponServiceFactory(ValueProvider<AppMigrationPrefs> apiMigrationPrefsProvider,
            ValueProvider<NetworkConfig> featureLockShortProvider) {
        this.apiMigrationPrefsProvider = apiMigrationPrefsProvider;
        this.featureLockShortProvider = featureLockShortProvider;
    }

    @Override
    public final Object get() {
        AppMigrationPrefs appMigrationPrefs = this.apiMigrationPrefsProvider.get();
        NetworkConfig networkConfig = this.featureLockShortProvider.get();
        return new CouponManager(appMigrationPrefs, networkConfig);
    }
}
