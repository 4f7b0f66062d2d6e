/*
 * Joins a prefix, an activity's text form and a suffix into one string.
 */
package app.listeners;

import android.app.Activity;

/**
 * Static helper for building strings via StringBuilder.
 */
public final class StringConcatHelper {

    /**
     * The activity is appended through toString(), or as "null" when null; a null suffix also
     * becomes "null", while a null prefix throws NullPointerException.
     */
    public static String joinWithActivity(String prefix, Activity activity, String suffix) {
        return new StringBuilder(prefix)
                .append(activity)
                .append(suffix)
                .toString();
    }
}
