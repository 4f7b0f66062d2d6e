package app.listeners;

import android.app.AlertDialog;

/**
 * Mutable holder for an {@link AlertDialog}.
 */
public final class DialogHolder {
    /**
     * Starts as null until some code assigns a dialog.
     */
    public AlertDialog dialog;
}
