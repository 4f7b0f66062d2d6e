package accessibility;

import android.view.View;

/** Makes a row one element for screen readers: it is read and focused as a whole. */
public final class AccessibilityHelper {
    private AccessibilityHelper() {
    }

    public static void apply(View view) {
        view.setFocusable(true);
        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }
}
