/*
 * Lets loginhelper code use afterlogin.AfterLoginHelper under this name.
 */
package loginhelper

typealias AfterLoginHelper = afterlogin.AfterLoginHelper
