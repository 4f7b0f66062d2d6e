package app.listeners;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

/**
 * Cancel listener that finishes the activity — used by announcement dialogs.
 */
public final class FinishOnCancelListener implements DialogInterface.OnCancelListener {

    public final MainActivity activity;

    public FinishOnCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Back press or outside tap finishes the activity, matching the OK button.
        activity.finish();
    }
}
