/*
 * Receives the result of a Play Core in-app update check and, when the update is available or
 * already in progress and the flexible type is allowed, starts the update flow from the main
 * activity.
 */
package app.listeners;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.torlanix.MainActivity;
import com.torlanix.activity.NyBaseActionBarActivity;

public final class AppUpdateSuccessListener2 implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;

    public AppUpdateSuccessListener2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        AppUpdateInfo appUpdateInfo2 = appUpdateInfo;
        NyBaseActionBarActivity nyBaseActionBarActivity = this.activity;
        nyBaseActionBarActivity.getClass();
        // In Play Core, availability codes 2 and 3 mean an update is available or a
        // developer-triggered update is in progress, and update type 0 is flexible.
        if ((appUpdateInfo2.updateAvailability() == 2 || appUpdateInfo2.updateAvailability() == 3) && appUpdateInfo2.isUpdateTypeAllowed(0)) {
            try {
                // The flow's outcome returns to the activity under request code 108. A
                // SendIntentException is only printed, and no update starts.
                nyBaseActionBarActivity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo2, 0, nyBaseActionBarActivity, 108);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
