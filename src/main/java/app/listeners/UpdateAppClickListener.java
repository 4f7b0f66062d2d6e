package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.util.LoginLauncher;

import com.torlanix.MainActivity;

import config.AppConfig;

import config.AppPreferences;

import reflect.PropertyRef;

public final class UpdateAppClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final LoginLauncher callback;
    public final Boolean forceUpdate;
    public final String packageName;

    public UpdateAppClickListener(MainActivity mainActivity, Boolean bool, LoginLauncher loginLauncher, String str) {
        this.activity = mainActivity;
        this.forceUpdate = bool;
        this.callback = loginLauncher;
        this.packageName = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // forceUpdate is a boxed Boolean, so null throws when unboxed. On a forced update, no
        // store page opens from here.
        if (this.forceUpdate.booleanValue()) {
            this.callback.launch();
            return;
        }
        String appPackageName = AppConfig.getAppPackageName();
        MainActivity mainActivity = this.activity;
        if (this.packageName.equals(appPackageName)) {
            AppPreferences appPreferences = AppConfig.getAppPreferences();
            // Index 3 must be the in-app update property's entry, because it is passed to that
            // delegate as its property reference.
            PropertyRef<Object> property = AppPreferences.delegatedProperties[3];
            if ((Boolean) appPreferences.inAppUpdateDelegate.getValue(appPreferences, property)) {
                // The store page is skipped on this path. Because the failure listener ignores
                // errors, a failed lookup leaves the click with no visible effect.
                mainActivity.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateSuccessListener2(mainActivity)).addOnFailureListener(new ListInvokeHelper());
                return;
            }
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("market://details?id=" + this.packageName));
        mainActivity.startActivity(intent);
    }
}
