/*
 * Keeps an application context and opens the default preferences file named after the package.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's context and its default preferences. */
public final class ContextHelper {
    public final Context context;

    private ContextHelper(Context context) {
        // Holds the application context, so this object never keeps an activity alive.
        this.context = context.getApplicationContext();
    }

    public static ContextHelper from(Context context) {
        return new ContextHelper(context);
    }

    /** The app's default preferences. */
    public static SharedPreferences getPreferences(Context context) {
        // For package name a.b, this opens the file a.b_preferences.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
