/*
 * Stores an ad tracking id in shared preferences with an expiry one day ahead, and reports whether
 * a stored id is still unexpired. isAdTrackIdValid returns true only after saveAdTrackId has run
 * within the last day.
 */
package app.adtracking;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import config.TrackingConfig;

import prefs.ContextHelper;

public final class AdTrackingHelper {

    public SharedPreferences sharedPreferences;

    public AdTrackingHelper(FragmentActivity activity) {
        this.sharedPreferences = ContextHelper.getPreferences(activity);
    }

    public final boolean isAdTrackIdValid() {
        if (!this.sharedPreferences.contains("AdTrackingHelper.adtrackid")) {
            return false;
        }

        long timekey = this.sharedPreferences.getLong("AdTrackingHelper.timekey", -1);

        // A missing expiry reads as -1 and counts as invalid; otherwise the id is valid until the
        // stored time passes.
        return timekey != -1 && timekey > System.currentTimeMillis();
    }

    public final void saveAdTrackId(String adtrackid) {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putString("AdTrackingHelper.adtrackid", adtrackid);
        int trackingMode = TrackingConfig.trackingMode;
        // 1 Day in millisecond
        editor.putLong("AdTrackingHelper.timekey", System.currentTimeMillis() + 86400000L);
        // commit writes synchronously, so a check made right after saving sees the new values.
        editor.commit();
    }

    public AdTrackingHelper() {}

}
