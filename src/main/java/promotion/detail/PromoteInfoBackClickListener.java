/*
 * Click listener that forwards a click on its view to PromoteInfoActivity.onBackPressed, so the
 * view acts like the back action.
 */
package promotion.detail;

import android.view.View;

import com.torlanix.module.promotion.ui.v2.PromoteInfoActivity;

public final class PromoteInfoBackClickListener implements View.OnClickListener {
    public final PromoteInfoActivity activity;

    public PromoteInfoBackClickListener(PromoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
