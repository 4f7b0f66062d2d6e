/*
 * Gives this package weburl.JsonHelper, the shop's web addresses, under the same name.
 */
package web

typealias JsonHelper = weburl.JsonHelper
