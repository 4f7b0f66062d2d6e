package res;

/** The app's view ids. */
public final class Ids extends com.torlanix.R.id {
}
