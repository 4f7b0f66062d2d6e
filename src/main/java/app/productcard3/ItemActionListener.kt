/*
 * Contract for reacting to an action on one listed product at its list position.
 */
package app.productcard3

import product.ProductInfo

interface ItemActionListener {
    fun onItemAction(position: Int, item: ProductInfo)
}
