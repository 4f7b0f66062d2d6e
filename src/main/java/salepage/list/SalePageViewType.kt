/*
 * Display layouts a sale page product list can use.
 */
package salepage.list

enum class SalePageViewType { LARGE,GRID,LIST }
