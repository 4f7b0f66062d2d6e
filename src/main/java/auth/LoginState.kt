/*
 * Lets auth code use login.LoginState under this package; they are one type.
 */
package auth

typealias LoginState = login.LoginState
