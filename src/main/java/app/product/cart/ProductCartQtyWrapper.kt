package app.product.cart

/**
 * 產品購物車數量的包裝類別。
 *
 * @property productCartQty 此產品在購物車中的數量，預設為 0。
 */
data class ProductCartQtyWrapper(
    /**
     * 此產品在購物車中的數量。
     */
    var productCartQty: Int = 0
)
