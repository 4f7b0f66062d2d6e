package app.listeners;

import android.content.Context;

/**
 * The application context, set by the Application at start.
 */
public final class AppContextHolder {
    public static Context context;
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void set(Context applicationContext) {
        context = applicationContext;
        appContext = applicationContext;
    }
}
