package app.listeners;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

/**
 * Click listener that finishes the activity — used by announcement dialogs.
 */
public final class FinishOnClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public FinishOnClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Finishes whichever button was clicked.
        activity.finish();
    }
}
