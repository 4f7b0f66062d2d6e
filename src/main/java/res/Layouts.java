package res;

/** The app's layouts. */
public final class Layouts extends com.torlanix.R.layout {
}
