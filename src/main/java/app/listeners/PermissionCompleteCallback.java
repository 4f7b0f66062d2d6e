/*
 * Handles the result of the notification permission request started by PermissionRequestAction.
 * Only onComplete acts: it records in the notification preferences that the request ran, then
 * advances the main activity's popup queue.
 */
package app.listeners;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.torlanix.MainActivity;

import denial.DeniedPermissions;

import permission.PermissionFlow;
import permission.PermissionRequester;
import permission.ProceedAction;

public final class PermissionCompleteCallback implements PermissionRequester.Callback {
    public final MainActivity activity;

    public PermissionCompleteCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onStartRequest() {
    }

    @Override
    public final void onRationale(@NonNull ProceedAction action) {
    }

    @Override
    public final void onDenied(@NonNull DeniedPermissions denied) {
    }

    @Override
    public final void onPermanentlyDenied(@NonNull PermissionFlow.PermissionRetryAction retryAction) {
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onComplete() {
        MainActivity mainActivity = this.activity;
        SharedPreferences.Editor edit = mainActivity.notificationPrefs.preferences.edit();
        // Any reader of this flag must use exactly this key string, as written; changing it here
        // would stop previously saved values from being found.
        edit.putBoolean("com.torlanix.reuqest.post.notification.permission", true);
        // apply saves in the background, so showNext runs without waiting for the disk write.
        edit.apply();
        // The queue advances from this callback only on completion; the other outcomes leave it
        // untouched here.
        mainActivity.popupQueue.showNext();
    }
}
