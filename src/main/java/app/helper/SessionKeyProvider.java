/*
 * Returns the analytics session key, first calling the tracker holder's getInstance.
 */
package app.helper;

public final class SessionKeyProvider {
    public static String getSessionKey() {
        AnalyticsTracker.AnalyticsTrackerHolder.getInstance();
        return AnalyticsTracker.getSessionKey();
    }
}
