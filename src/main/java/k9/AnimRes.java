package k9;

/** The app's anim resources. */
public final class AnimRes extends com.torlanix.R.anim {
}
