/*
 * Runs when an app update info lookup succeeds. If the update has already been downloaded, it
 * tells the activity's app update manager to complete it. In any other install status it does
 * nothing, so an update that is still downloading is left alone here.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.torlanix.WelcomePageActivity;
import com.torlanix.activity.NyBaseActionBarActivity;

public final class AppUpdateSuccessListener implements OnSuccessListener {

    public final WelcomePageActivity activity;

    public AppUpdateSuccessListener(WelcomePageActivity welcomePageActivity) {
        this.activity = welcomePageActivity;
    }

    @Override
    public final void onSuccess(Object appUpdateInfo) {
        AppUpdateInfo obj = (AppUpdateInfo) appUpdateInfo;
        boolean shouldCheckAppUpdate = WelcomePageActivity.shouldCheckAppUpdate;
        NyBaseActionBarActivity this_ = this.activity;
        this_.getClass();
        // 11 = InstallStatus.DOWNLOADED
        if (obj.installStatus() == 11) {
            this_.appUpdateManager.completeUpdate();
        }
    }
}
