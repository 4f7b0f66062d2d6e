/*
 * Subclasses the generated R.string so its strings can be named through LoginStrings.
 */
package loginresources;

public final class LoginStrings extends com.torlanix.R.string {}
