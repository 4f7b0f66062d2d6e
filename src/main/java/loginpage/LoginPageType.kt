/*
 * Lets loginpage code refer to page.LoginPage by this name.
 */
package loginpage

typealias LoginPageType = page.LoginPage
