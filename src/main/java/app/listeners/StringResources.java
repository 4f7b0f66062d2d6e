package app.listeners;

/** The app's string resources. */
public final class StringResources extends com.torlanix.R.string {
}
