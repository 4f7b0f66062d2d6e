/*
 * Lets the thirdparty package refer to config.LoginType simply as LoginType.
 */
package thirdparty

typealias LoginType = config.LoginType
