/*
 * The shop-home row base type, shared with the items package.
 */
package layoutitem

typealias LayoutItem = items.LayoutItem
