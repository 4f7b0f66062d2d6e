/*
 * Click listener that passes every clicked view to the static NyBottomSheetDialog.handleViewClick
 * and keeps no state.
 */
package app.widgets;

import android.view.View;

import com.torlanix.base.views.custom.NyBottomSheetDialog;

public final class BottomSheetClickListener implements View.OnClickListener {

    public BottomSheetClickListener() {
    }

    @Override
    public final void onClick(View v) {
        NyBottomSheetDialog.handleViewClick(v);
    }
}
