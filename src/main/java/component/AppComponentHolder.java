/*
 * One eager shared instance offers a supplier of the app's resources.
 */
package component;

import android.content.res.Resources;

import app.listeners.AppContextHolder;

import java.util.function.Supplier;

/** What the app hands its parts: the application's resources. */
public final class AppComponentHolder {
    private static final AppComponentHolder instance = new AppComponentHolder();

    /**
     * Resolves on each get(), so AppContextHolder.context must be set by then.
     */
    public final Supplier<Resources> appResources = () -> AppContextHolder.context.getResources();

    public static AppComponentHolder getInstance() {
        return instance;
    }
}
