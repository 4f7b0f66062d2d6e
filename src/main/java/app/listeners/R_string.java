package app.listeners;

/** The app's string resources. */
public final class R_string extends com.torlanix.R.string {
}
