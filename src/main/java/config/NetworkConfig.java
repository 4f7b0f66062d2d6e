package config;

import storage.ContextHelper;

/** What the coupon calls are made with: the app's context. */
public final class NetworkConfig {
    public ContextHelper contextData;
}
