/*
 * One Dagger factory serving two bindings, chosen by id. Id 0 casts source to CouponModule and
 * returns the instance from AppMigrationPrefs.getInstance(), throwing NullPointerException if that
 * is null. Any other id casts source to ServiceLocator and returns AppConfig.defaultValue. A
 * source of the wrong type for its id fails with ClassCastException when get() runs.
 */
package app.coupon.di;

import config.AppConfig;
import app.listeners.AppMigrationPrefs;
import app.locator.ServiceLocator;

import dagger.internal.Factory;

public final class CouponApiProvider implements Factory {
    public final int id;
    public final Object source;

    public CouponApiProvider(Object source, int id) {
        this.id = id;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                CouponModule couponModule = (CouponModule) source;
                couponModule.getClass();
                AppMigrationPrefs migrationPrefs = AppMigrationPrefs.getInstance();
                if (migrationPrefs != null) {
                    return migrationPrefs;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            default:
                ServiceLocator serviceLocator = (ServiceLocator) source;
                serviceLocator.getClass();
                AppConfig.INSTANCE.getClass();
                return AppConfig.defaultValue;
        }
    }
}
