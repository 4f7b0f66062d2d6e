package app.product.cart

/**
 * 將購物車按鈕可見性映射為 Boolean
 */
val ItemCountMapper: (ProductCardEntity) -> Boolean = { productCardEntity: ProductCardEntity ->
    productCardEntity.isShoppingCartButtonVisible
}
