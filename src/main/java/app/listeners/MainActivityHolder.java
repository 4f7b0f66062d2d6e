/*
 * Wraps the main activity as a ScreenshotListener; DelayedPermissionCallback reaches the activity
 * through its activity field.
 */
package app.listeners;

import app.melrabex.ScreenshotListener;

import com.torlanix.MainActivity;

public final class MainActivityHolder implements ScreenshotListener {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
