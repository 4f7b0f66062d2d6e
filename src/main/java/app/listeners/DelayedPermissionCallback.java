/*
 * Handles a permission request for the main activity, reaching it through MainActivityHolder. A
 * rationale may proceed only while the activity is not stopped, and completion starts screenshot
 * detection. The other callbacks do nothing.
 */
package app.listeners;

import androidx.annotation.NonNull;

import com.torlanix.MainActivity;

import denial.DeniedPermissions;

import permission.PermissionFlow;
import permission.PermissionRequester;
import permission.ProceedAction;

public final class DelayedPermissionCallback implements PermissionRequester.Callback {
    public final MainActivityHolder parent;

    public DelayedPermissionCallback(MainActivityHolder mainActivityHolder) {
        this.parent = mainActivityHolder;
    }

    @Override
    public final void onStartRequest() {
    }

    @Override
    public final void onRationale(@NonNull ProceedAction action) {
        // While the activity is stopped the action is never invoked, so this callback does not
        // move the request forward.
        if (!this.parent.activity.isStopped) {
            action.invoke();
        }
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
        // Screenshot detection starts only from onComplete. The denied, permanently denied and
        // cancelled callbacks start nothing here.
        MainActivity mainActivity = this.parent.activity;
        mainActivity.startScreenshotDetection();
    }
}
