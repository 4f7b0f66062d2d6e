package res;

/** The app's colour resources. */
public final class ColorIds extends com.torlanix.R.color {
}
