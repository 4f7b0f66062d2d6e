/*
 * Exposes the app's string resource ids through a subclass in this package.
 */
package couponres;

public final class StringRes extends com.torlanix.R.string {
}
