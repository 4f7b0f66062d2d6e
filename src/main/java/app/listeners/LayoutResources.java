package app.listeners;

/** The app's layouts. */
public final class LayoutResources extends com.torlanix.R.layout {
}
