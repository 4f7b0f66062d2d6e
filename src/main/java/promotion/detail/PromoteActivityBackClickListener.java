/*
 * Click listener that forwards a click on its view to PromoteActivity.onBackPressed, so the view
 * acts like the back action.
 */
package promotion.detail;

import android.view.View;

import com.torlanix.module.promotion.ui.v2.PromoteActivity;

public final class PromoteActivityBackClickListener implements View.OnClickListener {
    public final PromoteActivity activity;

    public PromoteActivityBackClickListener(PromoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
