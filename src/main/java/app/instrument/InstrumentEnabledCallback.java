/*
 * Forwards a feature-check result to InstrumentManager.a and offers a static helper that converts
 * dp to pixels using the view's display metrics.
 */
package app.instrument;

import android.view.View;

import com.facebook.internal.instrument.InstrumentManager;

import ui.DisplayUtils;

public final class InstrumentEnabledCallback implements com.facebook.internal.FeatureManager.Callback {
    public static int dpToPx(View view, float dp) {
        return DisplayUtils.dpToPx(dp, view.getResources().getDisplayMetrics());
    }

    @Override
    public void onCompleted(boolean enabled) {
        InstrumentManager.a(enabled);
    }
}
