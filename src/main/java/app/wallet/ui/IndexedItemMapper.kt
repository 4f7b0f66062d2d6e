package app.wallet.ui

/**
 * Applies [transform] to the item at the given index.
 */
class IndexedItemMapper<T>(
    private val items: List<T>,
    private val transform: (T) -> Any,
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index is outside items.
     */
    override fun invoke(index: Int): Any = transform(items[index])
}
