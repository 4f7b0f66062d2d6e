package app.web;

import android.content.Context;

/**
 * Holds the app-wide component, set up by the Application at start.
 */
public final class AppComponentHolder {
    private static AppComponentHolder instance;

    public final AppComponent component;

    private AppComponentHolder(Context context) {
        this.component = new AppComponent(context);
    }

    public static AppComponentHolder getInstance() {
        return instance;
    }

    public static void init(Context applicationContext) {
        instance = new AppComponentHolder(applicationContext);
    }

    /** What the app hands its parts: the application context. */
    public static final class AppComponent {
        private final Context context;

        AppComponent(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }
    }
}
