/*
 * Handles the result of fetching app info for an announcement. On success it hands the fetched
 * package name and non-Google-Play flag, with the prepared dialog builder and login launcher, to
 * MainActivity.showAnnouncement. On error it reports the throwable and shows the announcement
 * anyway with the configured package name and false, so a failed request still produces the
 * dialog.
 */
package app.listeners;

import android.app.AlertDialog;

import com.torlanix.MainActivity;

import config.AppConfig;

import app.appmain.model.AppInfo;

import app.rx.ErrorReporter;
import app.rx.SafeSubscriber;

import app.util.LoginLauncher;

/**
 * Subscriber that shows the announcement dialog with the fetched app info.
 */
public final class AnnouncementSubscriber extends SafeSubscriber {
    public final MainActivity activity;
    public final AlertDialog.Builder builder;
    public final LoginLauncher loginLauncher;

    public AnnouncementSubscriber(MainActivity activity, AlertDialog.Builder builder, LoginLauncher loginLauncher) {
        this.activity = activity;
        this.builder = builder;
        this.loginLauncher = loginLauncher;
    }

    @Override
    public final void onError(Throwable e) {
        // Reporting comes before the dialog call, so the error is recorded even if showing the
        // dialog then throws.
        ErrorReporter.report(e);
        AppConfig.Companion.getClass();
        // Without the fetched app info, the update is for this app, from Google Play.
        String userName = AppConfig.getAppPackageName();
        Boolean isLoggedIn = false;
        LoginLauncher launcher = this.loginLauncher;
        MainActivity.showAnnouncement(this.activity, userName, isLoggedIn, builder, launcher);
    }

    @Override
    public final void onNext(Object obj) {
        // Throws ClassCastException if upstream emits anything other than AppInfo; the fields are
        // passed on without null checks.
        AppInfo appInfo = (AppInfo) obj;
        String packageName = appInfo.packageName;
        Boolean isNonGooglePlay = appInfo.isNonGooglePlay;
        LoginLauncher launcher = this.loginLauncher;
        MainActivity.showAnnouncement(activity, packageName, isNonGooglePlay, this.builder, launcher);
    }
}
