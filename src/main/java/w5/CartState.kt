package w5

import android.graphics.Rect
import evnenex.ShoppingCartProductQtyWrapper

/**
 * The cart quantities a list of cards shares: the items in the cart, the callback told when an add
 * changed the cart (true) or only updated it (false), and which card (list position, screen bounds)
 * owns the open quantity popup.
 */
class CartState(
    val items: MutableList<ShoppingCartProductQtyWrapper> = ArrayList(),
    var callback: ((Boolean) -> Unit)? = null,
) {
    var position = -1
    var bounds = Rect()
}
