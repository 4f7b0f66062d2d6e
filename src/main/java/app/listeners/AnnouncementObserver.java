/*
 * Reacts to an announcement event by building a dialog that carries the event's message, then
 * chooses what to do from the event code. Codes 101 and 103 fetch app info for the configured
 * announcement shop and hand the builder, still unshown, to a subscriber that shows it once the
 * request ends. Code 105 shows a dialog whose OK button or cancel finishes the activity, and 201
 * shows a plain notice. Any other code leaves the builder unused and shows nothing.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.lifecycle.Observer;

import com.torlanix.MainActivity;

import config.AppConfig;

import io.reactivex.disposables.Disposable;

import app.util.LoginLauncher;

public final class AnnouncementObserver implements Observer {

    public final MainActivity activity;

    public AnnouncementObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        AnnouncementEvent announcementEvent = (AnnouncementEvent) obj;
        int requestCode = MainActivity.REQUEST_CODE;
        MainActivity activity = this.activity;
        // Throws NullPointerException here if the activity is null, before any dialog or request
        // is created.
        activity.getClass();
        // This one builder is shared by every branch; for 101 and 103 it is shown later by the
        // subscriber, not here.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(announcementEvent.message);
        LoginLauncher loginLauncher = new LoginLauncher(activity);
        ApiService apiService = activity.apiService;
        switch (announcementEvent.code) {
            case 101: {
                AppConfig.Companion.getClass();
                int shopId = AppConfig.getAnnouncementShopId();
                apiService.getClass();
                AnnouncementSubscriber subscriber = new AnnouncementSubscriber(activity, builder, loginLauncher);
                activity.addDisposable((Disposable) ApiService.getAnnouncement(shopId).subscribeWith(subscriber));
                break;
            }
            case 103: {
                AppConfig.Companion.getClass();
                int shopId2 = AppConfig.getAnnouncementShopId();
                apiService.getClass();
                // Makes the same request as code 101; only the subscriber differs, so the dialog
                // is shown through the retry path.
                AnnouncementRetrySubscriber subscriber2 = new AnnouncementRetrySubscriber(activity, builder, loginLauncher);
                activity.addDisposable((Disposable) ApiService.getAnnouncement(shopId2).subscribeWith(subscriber2));
                break;
            }
            case 105: {
                DialogInterface.OnClickListener listener = new FinishOnClickListener(activity);
                DialogInterface.OnCancelListener cancelListener = new FinishOnCancelListener(activity);
                // OK and cancel both finish the activity, so leaving this dialog through either
                // one closes the screen behind it.
                builder.setPositiveButton(R_string.ok, listener).setOnCancelListener(cancelListener).setTitle(R_string.announcement_closeapp).show();
                break;
            }
            case 201: {
                // The OK button adds nothing beyond the default dismiss, so the activity stays
                // open.
                builder.setPositiveButton(R_string.ok, new NoOpClickListener()).setTitle(R_string.announcement_announce).show();
                break;
            }
        }
    }
}
