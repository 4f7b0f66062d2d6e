/*
 * A Kotlin zero-argument function that asks the main activity's permission requester for the
 * notification permission, with PermissionCompleteCallback handling the outcome.
 */
package app.listeners;

import com.torlanix.MainActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import permission.PermissionRequester;

public final class PermissionRequestAction implements Function0 {
    public final MainActivity activity;

    public PermissionRequestAction(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        // Each invocation starts a separate request with a new callback object.
        mainActivity.permissionRequester.request(mainActivity, new PermissionCompleteCallback(mainActivity), PermissionRequester.NOTIFICATION_PERMISSION);
        return Unit.INSTANCE;
    }
}
