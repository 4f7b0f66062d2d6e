package k9;

/** The app's id resources. */
public final class IdResources extends com.torlanix.R.id {
}
