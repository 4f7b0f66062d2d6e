/*
 * Aliases auth.LoginCallback so settings code can name it without an import.
 */
package settings

typealias LoginCallback = auth.LoginCallback
