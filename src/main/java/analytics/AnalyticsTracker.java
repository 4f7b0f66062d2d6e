package analytics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The retail store the member picked (source, id, name, type), kept in the app's preferences for
 * the screens that track and show it.
 */
public final class AnalyticsTracker {
    private static final String PREFS = "com.torlanix.px.store";
    private final SharedPreferences prefs;

    private AnalyticsTracker(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static AnalyticsTracker getInstance(Context context) {
        return new AnalyticsTracker(context);
    }

    /** Whether the cart shows the hint at its store choice (until the member has opened it once). */
    public boolean getShouldShowStoreSelectorHint() {
        return prefs.getBoolean("storeSelectorHint", true);
    }

    public void setShouldShowStoreSelectorHint(boolean show) {
        prefs.edit().putBoolean("storeSelectorHint", show).apply();
    }

    public void setSource(String source) {
        prefs.edit().putString("source", source).apply();
    }

    public void setStoreId(long storeId) {
        prefs.edit().putLong("storeId", storeId).apply();
    }

    public void setStoreName(String storeName) {
        prefs.edit().putString("storeName", storeName).apply();
    }

    public void setStoreType(String storeType) {
        prefs.edit().putString("storeType", storeType).apply();
    }
}
