/*
 * Gives the staff-board work type a name in this package.
 */
package k7

typealias IxroRixWork = ixrorix.IxroRixWork
