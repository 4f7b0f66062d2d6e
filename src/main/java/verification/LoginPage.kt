/*
 * Lets the verification package refer to page.LoginPage simply as LoginPage.
 */
package verification

typealias LoginPage = page.LoginPage
