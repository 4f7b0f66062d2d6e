package app.resources;

/** The app's strings. */
public final class StringIds extends com.torlanix.R.string {
}
