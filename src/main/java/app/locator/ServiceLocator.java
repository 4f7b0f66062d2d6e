package app.locator;

/** Where the DI graph's app-wide values come from when a provider is made for it rather than for the coupon module. */
public final class ServiceLocator {
}
