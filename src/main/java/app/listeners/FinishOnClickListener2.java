/*
 * A dialog click listener that forwards every button click, whatever the button index, to the main
 * activity's onDialogPositiveClick; it does not finish the activity itself.
 */
package app.listeners;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public final class FinishOnClickListener2 implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public FinishOnClickListener2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.onDialogPositiveClick();
    }
}
