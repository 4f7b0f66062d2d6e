package app.commonres;

/** The app's colours. */
public final class CommonColorIds extends com.torlanix.R.color {
}
