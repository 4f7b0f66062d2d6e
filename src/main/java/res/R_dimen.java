package res;

/** The app's dimension resources. */
public final class R_dimen extends com.torlanix.R.dimen {
}
