package resources;

/** The app's layouts. */
public final class R_layout extends com.torlanix.R.layout {
}
