/*
 * Finishes the main activity whenever a dialog that carries this listener is cancelled.
 */
package app.listeners;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public final class FinishOnCancelListener2 implements DialogInterface.OnCancelListener {
    public final MainActivity activity;

    public FinishOnCancelListener2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Only cancellation triggers this; a plain dismiss does not.
        this.activity.finish();
    }
}
