/*
 * Makes salepagemodel.SalePageHotList reachable here by its own name, as an alias.
 */
package salepage

typealias SalePageHotList = salepagemodel.SalePageHotList
