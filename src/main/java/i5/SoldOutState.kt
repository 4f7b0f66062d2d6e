package i5

/** Whether a product shows as sold out. */
data class SoldOutState(val isSoldOut: Boolean)
