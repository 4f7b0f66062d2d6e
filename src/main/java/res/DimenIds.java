package res;

/** The app's dimensions. */
public final class DimenIds extends com.torlanix.R.dimen {
}
