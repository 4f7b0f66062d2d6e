package res;

/** The app's styleables. */
public final class Styleables extends com.torlanix.R.styleable {
}
