/*
 * Gives static access to one fixed private SharedPreferences file; the private constructor keeps
 * the class from being instantiated.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default preferences.
 */
public final class ContextHelper {
    private ContextHelper() {}

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com.torlanix.preferences", Context.MODE_PRIVATE);
    }
}
