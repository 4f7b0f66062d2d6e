package app.cart

/** Whether the cart changed since the cart screen last loaded it. */
object ShoppingCartStatusCheckService {
    @JvmStatic
    var isCartChanged = false
}
