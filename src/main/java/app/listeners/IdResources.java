package app.listeners;

/** The app's view ids. */
public final class IdResources extends com.torlanix.R.id {
}
