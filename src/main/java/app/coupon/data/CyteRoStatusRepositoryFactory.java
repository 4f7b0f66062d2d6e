package app.coupon.data;

import factory.InstanceFactory;
import provider.ValueProvider;

/**
 * Each get() reads the provider again and returns a new CyteRoStatusRepository. No instance is
 * reused.
 */
public final class CyteRoStatusRepositoryFactory implements InstanceFactory {
    public final ValueProvider<String> busNavModuleProvider;

    public CyteRoStatusRepositoryFactory(ValueProvider<String> busNavModuleProvider) {
        this.busNavModuleProvider = busNavModuleProvider;
    }

    @Override
    public final Object get() {
        String str = this.busNavModuleProvider.get();
        return new CyteRoStatusRepository(str);
    }
}
