/*
 * A Kotlin function that shows or hides the drawer activity's overlay view from a Boolean: true
 * makes the overlay visible, and false calls hideOverlayView.
 */
package app.listeners;

import android.view.View;

import com.torlanix.MainActivity;
import com.torlanix.activity.NyBaseDrawerActivity;

import kotlin.jvm.functions.Function1;

public final class DrawerVisibilityHandler implements Function1 {
    public final MainActivity activity;

    public DrawerVisibilityHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        NyBaseDrawerActivity nyBaseDrawerActivity = this.activity;
        nyBaseDrawerActivity.getClass();
        // Passing null throws when the Boolean is unboxed.
        if (bool.booleanValue()) {
            View view = nyBaseDrawerActivity.overlayView;
            // When no overlay view exists, true has no effect. The value 0 is View.VISIBLE.
            if (view != null) {
                view.setVisibility(0);
            }
        } else {
            nyBaseDrawerActivity.hideOverlayView();
        }
        return null;
    }
}
