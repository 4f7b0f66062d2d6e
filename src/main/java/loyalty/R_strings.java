package loyalty;

/** The app's string resources. */
public final class R_strings extends com.torlanix.R.string {
}
