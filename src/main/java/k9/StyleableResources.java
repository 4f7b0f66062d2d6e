package k9;

/** The app's styleable resources. */
public final class StyleableResources extends com.torlanix.R.styleable {
}
