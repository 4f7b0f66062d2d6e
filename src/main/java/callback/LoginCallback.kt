/*
 * Exposes auth.LoginCallback under the callback package; both names are one type.
 */
package callback

typealias LoginCallback = auth.LoginCallback
