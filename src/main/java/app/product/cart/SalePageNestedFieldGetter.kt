/*
 * Reads the cart quantity nested in a product card's quantity wrapper.
 */
package app.product.cart

object SalePageNestedFieldGetter : (ProductCardEntity) -> Any? {
    override fun invoke(entity: ProductCardEntity): Any? = entity.productCartQtyWrapper.productCartQty
}
