package config;

/**
 * Settings of ad tracking: how tracking ids are kept (0: for a day).
 */
public final class TrackingConfig {
    public static int trackingMode = 0;

    private TrackingConfig() {}
}
