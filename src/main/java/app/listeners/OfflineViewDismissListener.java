/*
 * Handles a dialog button click on the welcome page by hiding the activity's offline view, if one
 * exists.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.torlanix.WelcomePageActivity;
import com.torlanix.main.WelcomeOfflineView;

/**
 * Click listener that hides the WelcomeOfflineView.
 */
public final class OfflineViewDismissListener implements DialogInterface.OnClickListener {

    public final WelcomePageActivity activity;

    public OfflineViewDismissListener(WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Hide the offline view
        WelcomeOfflineView offlineView = activity.offlineView;
        if (offlineView != null) {
            // GONE, unlike INVISIBLE, also frees the space the view took in its layout; a null
            // offlineView makes the click a no-op.
            offlineView.view.setVisibility(View.GONE);
        }
    }
}
