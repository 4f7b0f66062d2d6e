/*
 * Dagger factory that builds a CouponManager from an AppMigrationPrefs and a NetworkConfig. Each
 * get asks both providers again and constructs a new CouponManager.
 */
package app.coupon.data;

import com.torlanix.module.coupon.service.CouponManager;

import app.listeners.AppMigrationPrefs;
import config.NetworkConfig;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CouponServiceFactory implements Factory {
    public final Provider<AppMigrationPrefs> apiMigrationPrefsProvider;

    public final Provider<NetworkConfig> featureLockShortProvider;

    public CouponServiceFactory(Provider<AppMigrationPrefs> apiMigrationPrefsProvider,
            Provider<NetworkConfig> featureLockShortProvider) {
        this.apiMigrationPrefsProvider = apiMigrationPrefsProvider;
        this.featureLockShortProvider = featureLockShortProvider;
    }

    @Override
    public final Object get() {
        // Providers are read in constructor-argument order, matching the CouponManager parameters,
        // before the manager is built.
        AppMigrationPrefs appMigrationPrefs = this.apiMigrationPrefsProvider.get();
        NetworkConfig networkConfig = this.featureLockShortProvider.get();
        return new CouponManager(appMigrationPrefs, networkConfig);
    }
}
