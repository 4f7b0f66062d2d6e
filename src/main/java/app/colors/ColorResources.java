package app.colors;

/** The app's colour resources. */
public final class ColorResources extends com.torlanix.R.color {
}
