package app.coupon.data;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() reads the provider again and returns a new CyteRoStatusRepository. No instance is
 * reused.
 */
public final class CyteRoStatusRepositoryFactory implements Factory {
    public final Provider<String> busNavModuleProvider;

    public CyteRoStatusRepositoryFactory(Provider<String> busNavModuleProvider) {
        this.busNavModuleProvider = busNavModuleProvider;
    }

    @Override
    public final Object get() {
        String str = this.busNavModuleProvider.get();
        return new CyteRoStatusRepository(str);
    }
}
