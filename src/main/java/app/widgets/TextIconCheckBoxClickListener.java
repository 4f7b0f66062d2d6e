package app.widgets;

import android.view.View;

import com.torlanix.base.views.custom.TextIconCheckBox;

/**
 * Setting this as a listener makes a view clickable without any other visible effect.
 */
public final class TextIconCheckBoxClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // Only reads a static field of the check box class; the click has no other effect.
        int clickState = TextIconCheckBox.clickState;
    }
}
