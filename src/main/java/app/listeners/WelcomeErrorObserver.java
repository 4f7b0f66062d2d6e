/*
 * A LiveData observer on the welcome screen that turns a StartupError into UI. Offline errors show
 * the offline page, passing the DisplayCodeException when that is the cause. Other errors show a
 * message dialog with the exception's display message when it is a DisplayCodeException, or the
 * generic data-error text otherwise.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import app.util.MessageDialogs;

import com.torlanix.WelcomePageActivity;
import com.torlanix.base.retrofit.DisplayCodeException;

import res.R_strings;

import startup.StartupError;

public final class WelcomeErrorObserver implements Observer {
    public final WelcomePageActivity activity;

    public WelcomeErrorObserver(WelcomePageActivity welcomePageActivity) {
        this.activity = welcomePageActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        StartupError error = (StartupError) obj;
        boolean shouldCheck = WelcomePageActivity.shouldCheckAppUpdate;
        WelcomePageActivity welcomePageActivity = this.activity;
        welcomePageActivity.getClass();
        Throwable throwable = error.throwable;
        // Offline is checked first, so an offline error never reaches the dialogs, even when it
        // carries a DisplayCodeException.
        if (error instanceof StartupError.Offline) {
            if (throwable instanceof DisplayCodeException) {
                welcomePageActivity.showOfflinePage((DisplayCodeException) throwable);
                return;
            } else {
                welcomePageActivity.showOfflinePage(null);
                return;
            }
        }
        // A null throwable fails this check, so it falls through to the generic data-error text.
        if (throwable instanceof DisplayCodeException) {
            MessageDialogs.showDisplayCode(welcomePageActivity, ((DisplayCodeException) throwable).displayMessage);
        } else {
            MessageDialogs.showMessage(welcomePageActivity, welcomePageActivity.getText(R_strings.data_error));
        }
    }
}
