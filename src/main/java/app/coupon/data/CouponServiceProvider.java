/*
 * Dagger factory that assembles a CouponRepository from five providers: a CouponManager, a
 * NetworkConfig, a CyteRoStatusRepository, an int and a GuidPrefsStore. Each get asks every
 * provider once, in that order, and returns a new repository. The status repository comes from a
 * factory that builds a fresh instance, so each CouponRepository gets its own
 * CyteRoStatusRepository.
 */
package app.coupon.data;

import com.torlanix.module.coupon.service.CouponManager;
import com.torlanix.module.coupon.service.CouponRepository;

import app.listeners.GuidPrefsStore;
import config.NetworkConfig;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CouponServiceProvider implements Factory {
    public final Provider<CouponManager> busNavModuleProvider;

    public final Provider<NetworkConfig> containerServiceProvider;

    public final Provider<CyteRoStatusRepository> featureLockShortProvider;

    /**
     * The provided value is passed on to CouponRepository as a plain int.
     */
    public final Provider<Integer> pricebarComponentRenderModelProvider;

    public final Provider<GuidPrefsStore> restApiMigrationPrefsProvider;

    /**
     * featureLockShortProvider is an CyteRoStatusRepositoryFactory, whose get() returns a new
     * CyteRoStatusRepository on every call.
     */
    public CouponServiceProvider(Provider busNavModuleProvider, Provider containerServiceProvider,
            CyteRoStatusRepositoryFactory featureLockShortProvider, Provider pricebarComponentRenderModelProvider,
            Provider restApiMigrationPrefsProvider) {
        // Four parameters are raw Provider types, so assigning them to the typed fields is
        // unchecked. A provider of the wrong type still compiles here and fails with
        // ClassCastException only when get reads from it.
        this.busNavModuleProvider = busNavModuleProvider;
        this.containerServiceProvider = containerServiceProvider;
        this.featureLockShortProvider = featureLockShortProvider;
        this.pricebarComponentRenderModelProvider = pricebarComponentRenderModelProvider;
        this.restApiMigrationPrefsProvider = restApiMigrationPrefsProvider;
    }

    @Override
    public final Object get() {
        CouponManager couponManager = this.busNavModuleProvider.get();
        NetworkConfig networkConfig = this.containerServiceProvider.get();
        CyteRoStatusRepository cyteRoStatusRepository = this.featureLockShortProvider.get();
        // The Integer is unboxed here, so a provider that returns null throws NullPointerException
        // before the repository is built.
        int intValue = this.pricebarComponentRenderModelProvider.get().intValue();
        GuidPrefsStore guidPrefsStore = this.restApiMigrationPrefsProvider.get();
        return new CouponRepository(couponManager, networkConfig, cyteRoStatusRepository, intValue, guidPrefsStore);
    }
}
