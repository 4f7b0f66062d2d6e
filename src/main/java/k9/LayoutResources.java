package k9;

/** The app's layout resources. */
public final class LayoutResources extends com.torlanix.R.layout {
}
