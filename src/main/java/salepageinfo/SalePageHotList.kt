/*
 * The same salepagemodel.SalePageHotList type, aliased again for this package's code.
 */
package salepageinfo

typealias SalePageHotList = salepagemodel.SalePageHotList
