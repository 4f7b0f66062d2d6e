/*
 * Lazily creates one shared holder for a dedicated SharedPreferences file and reads a stored
 * registration date from it as epoch milliseconds.
 */
package app.listeners;

import android.content.SharedPreferences;

import app.web.AppComponentHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class AppMigrationPrefs {
    public static AppMigrationPrefs instance;
    public final SharedPreferences prefs = AppComponentHolder.getInstance().component.getContext().getSharedPreferences("com.torlanix.app.migration", 0);

    /**
     * The first call builds the instance, and building it reads the context from
     * AppComponentHolder, so that component must be ready before then.
     */
    public static AppMigrationPrefs getInstance() {
        if (instance == null) {
            instance = new AppMigrationPrefs();
        }
        return instance;
    }

    public final long getAppRegisterTime() {
        long j;
        // With no stored value, the default string is parsed, so the result is that fixed date
        // rather than zero.
        String string = this.prefs.getString("appRegisterDate", "2013/07/01 00:00");
        try {
            // The date pattern comes from a string resource; a stored value that does not match it
            // throws ParseException, and the method then returns 0.
            j = new SimpleDateFormat(AppContextHolder.context.getResources().getString(StringResources.date_format_yyyy_mm_dd_hh_mm)).parse(string).getTime();
        } catch (ParseException e) {
            e.getStackTrace();
            j = 0;
        }
        return j;
    }
}
