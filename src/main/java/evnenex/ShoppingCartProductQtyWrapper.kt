/*
 * Holds a quantity for one sale page, with value equality over both fields; the hash is 31 times
 * salePageId plus qty, so salePageId 5 and qty 2 give 157.
 */
package evnenex

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ShoppingCartProductQtyWrapper(val salePageId: Int, var qty: Int) {

    override fun toString(): String {
        return "ShoppingCartProductQtyWrapper(salePageId=$salePageId, qty=$qty)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShoppingCartProductQtyWrapper) return false

        if (salePageId != other.salePageId) return false
        if (qty != other.qty) return false

        return true
    }

    override fun hashCode(): Int {
        var result = salePageId
        result = 31 * result + qty
        return result
    }
}
