/*
 * A Kotlin function that runs with a device security check result on the welcome screen. A safe
 * result continues into startAppFlow, while an unsafe one shows a non-cancelable alert for USB
 * debugging, for root, or for both. Each alert is an AlertDialogFragment whose arguments hold a
 * message, positive button text and a null negative button. Its positive listener decides what
 * happens next. Both alerts use the same fragment tag, so when both flags are set, two dialogs
 * share one tag.
 */
package app.listeners;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.torlanix.WelcomePageActivity;
import com.torlanix.base.views.dialog.AlertDialogFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import security.SecurityCheckResult;

public final class WelcomeUsbRootDialogHandler implements Function1 {
    public final WelcomePageActivity activity;

    public WelcomeUsbRootDialogHandler(WelcomePageActivity welcomePageActivity) {
        this.activity = welcomePageActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        SecurityCheckResult result = (SecurityCheckResult) obj;
        boolean shouldCheck = WelcomePageActivity.shouldCheckAppUpdate;
        WelcomePageActivity welcomePageActivity = this.activity;
        welcomePageActivity.getClass();
        // isSafe takes precedence: when it is true, the USB and root flags are not read. An unsafe
        // result with neither flag set shows nothing and does not start the app flow.
        if (result.isSafe) {
            welcomePageActivity.startAppFlow();
        } else {
            if (result.isUsbDebugging) {
                String string = welcomePageActivity.getString(StringResources.alert_usb_debugging_error_message);
                String string2 = welcomePageActivity.getString(StringResources.ok);
                UsbDebugAlertListener usbListener = new UsbDebugAlertListener(welcomePageActivity);
                FragmentManager supportFragmentManager = welcomePageActivity.getSupportFragmentManager();
                AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                // The title is null, so only the message and the OK text are passed as visible
                // text.
                Bundle bundle = com.facebook.share.widget.TwoStringBundle.of("title", null, "message", string);
                // The arguments mark the dialog as not cancelable, leaving the positive button as
                // the only way out that this code sets up.
                bundle.putBoolean("cancelable", false);
                bundle.putString("positiveButtonText", string2);
                // A null negative text asks for no second button, which matches the null negative
                // listener.
                bundle.putString("negativeButtonText", null);
                alertDialogFragment.setArguments(bundle);
                // The listener is set on this fragment instance rather than in the arguments
                // bundle. A fragment that the system re-creates from its arguments would have no
                // listener set by this code.
                alertDialogFragment.positiveListener = usbListener;
                alertDialogFragment.negativeListener = null;
                alertDialogFragment.show(supportFragmentManager, "com.torlanix.dialogs.alertDialog");
            }
            if (result.isRooted) {
                String string3 = welcomePageActivity.getString(StringResources.alert_root_error_message);
                String string4 = welcomePageActivity.getString(StringResources.ok);
                // The root alert uses WelcomeAlertListener built with 0, unlike the USB alert's
                // UsbDebugAlertListener.
                WelcomeAlertListener rootListener = new WelcomeAlertListener(welcomePageActivity, 0);
                FragmentManager supportFragmentManager2 = welcomePageActivity.getSupportFragmentManager();
                AlertDialogFragment alertDialogFragment2 = new AlertDialogFragment();
                Bundle bundle2 = com.facebook.share.widget.TwoStringBundle.of("title", null, "message", string3);
                bundle2.putBoolean("cancelable", false);
                bundle2.putString("positiveButtonText", string4);
                bundle2.putString("negativeButtonText", null);
                alertDialogFragment2.setArguments(bundle2);
                alertDialogFragment2.positiveListener = rootListener;
                alertDialogFragment2.negativeListener = null;
                alertDialogFragment2.show(supportFragmentManager2, "com.torlanix.dialogs.alertDialog");
            }
        }
        return Unit.INSTANCE;
    }
}
