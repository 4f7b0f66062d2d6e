package app.commonres;

/** The app's common dimensions. */
public final class CommonDimenIds extends com.torlanix.R.dimen {
}
