package color;

/** The app's colours. */
public final class ColorIds extends com.torlanix.R.color {
}
