/*
 * Subclasses the generated R.id so its view ids can be named through LoginIds.
 */
package loginresources;

public final class LoginIds extends com.torlanix.R.id {}
