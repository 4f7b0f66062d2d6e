package app.listeners;

import android.content.DialogInterface;

/**
 * No-op click listener — used as positive button for announcement 201 dialog.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {

    /**
     * The AlertDialog still dismisses itself when this button is pressed; this listener adds
     * nothing to that.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
