/*
 * Root coupon graph: from one CouponModule it builds a DoubleCheck-wrapped provider per binding,
 * so each dependency is created on its first get() and then reused. CouponFragmentComponent and
 * CouponListComponent read these fields to assemble presenters and repositories. Order matters
 * only where providers feed each other: contextProvider must exist before networkConfig and
 * couponPreferences, and appMigrationPrefs and networkConfig before couponManager.
 */
package app.coupon.di;

import app.listeners.AppMigrationPrefs;
import app.listeners.GuidPrefsStore;

import app.coupon.data.CouponBinderApi;
import app.coupon.data.CouponDataService;
import app.coupon.data.CouponNavigatorApi;
import app.coupon.data.CouponPreferences;
import app.coupon.data.CouponPreferencesFactory;
import app.coupon.data.CouponServiceFactory;
import config.NetworkConfig;

import com.torlanix.module.coupon.service.CouponManager;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class CouponComponent implements CouponBaseComponent {
    public final Provider<AppMigrationPrefs> appMigrationPrefs;
    public final Provider<CouponBinderApi> couponBinderApi;
    public final Provider<CouponDataService> couponDataService;
    public final Provider<CouponManager> couponManager;
    public final Provider<CouponNavigatorApi> couponNavigatorApi;
    public final Provider<CouponPreferences> couponPreferences;
    public final CouponComponent self = this;
    public final ContextProvider contextProvider;
    public final CouponModule module;
    public final Provider<NetworkConfig> networkConfig;
    public final Provider<GuidPrefsStore> recommendProductRepository;
    public final Provider<Integer> integerValue;
    public final Provider<String> stringValue;

    public CouponComponent(CouponModule couponModule) {
        this.module = couponModule;
        this.appMigrationPrefs = DoubleCheck.provider(new CouponApiProvider(couponModule, 0));
        // contextProvider stays unwrapped, so each get() fetches the Context again; only its
        // consumers cache what they build from it.
        ContextProvider contextProvider = new ContextProvider(couponModule);
        this.contextProvider = contextProvider;
        this.networkConfig = DoubleCheck.provider(new NetworkModuleProvider(couponModule, contextProvider));
        // Reads this.appMigrationPrefs and this.networkConfig, which are still null until their
        // assignments above have run.
        this.couponManager = DoubleCheck.provider(new CouponServiceFactory(this.appMigrationPrefs, this.networkConfig));
        this.stringValue = DoubleCheck.provider(new StringProvider(couponModule));
        this.integerValue = DoubleCheck.provider(new ModuleProvider(couponModule));
        // Id 0 selects CouponServiceProvider's CouponModule branch, which yields a new
        // GuidPrefsStore.
        this.recommendProductRepository = DoubleCheck.provider(new CouponServiceProvider(couponModule, 0));
        // Id 0 selects the module branch, producing a CouponNavigator rather than the
        // Activity-backed CouponNavigatorImpl.
        this.couponNavigatorApi = DoubleCheck.provider(new CouponNavigatorProvider(couponModule, 0));
        this.couponDataService = DoubleCheck.provider(new CouponDataProvider(couponModule));
        this.couponPreferences = DoubleCheck.provider(new CouponPreferencesFactory(contextProvider));
        this.couponBinderApi = DoubleCheck.provider(new CouponBinderProvider(couponModule));
    }
}
