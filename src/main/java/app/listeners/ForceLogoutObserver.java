/*
 * Shows a force-logout dialog for each event, using the event's message and the context held by
 * the activity's ForceLogoutHandler rather than the activity itself. The dialog cannot be
 * cancelled, so the user closes it through the confirm button, whose listener is bound to that
 * handler.
 */
package app.listeners;

import android.app.AlertDialog;

import androidx.lifecycle.Observer;

import com.torlanix.MainActivity;

import logout.ForceLogoutHandler;
import logout.ForceLogoutListener;

public final class ForceLogoutObserver implements Observer {

    public final MainActivity activity;

    public ForceLogoutObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ForceLogoutEvent obj2 = (ForceLogoutEvent) obj;
        ForceLogoutHandler handler = this.activity.forceLogoutHandler;
        String message = obj2.message;
        handler.getClass();
        new AlertDialog.Builder(handler.context)
                .setMessage(message)
                .setPositiveButton(R_string.force_logout_confirm, new ForceLogoutListener(handler))
                .setCancelable(false)
                .show();
    }
}
