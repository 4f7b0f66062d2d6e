package app.commonres;

/** The app's string resources. */
public final class CommonStringIds extends com.torlanix.R.string {
}
