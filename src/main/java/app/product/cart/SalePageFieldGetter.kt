/*
 * Reads a product card entity's brand name and returns it untyped.
 */
package app.product.cart

object SalePageFieldGetter : (ProductCardEntity) -> Any? {
    override fun invoke(entity: ProductCardEntity): Any? = entity.brandName
}
