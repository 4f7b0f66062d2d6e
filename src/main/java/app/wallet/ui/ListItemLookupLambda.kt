package app.wallet.ui

private class ListItemLookupLambda(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index before null is returned.
        items[index]
        // Every item has the same (null) content type
        return null
    }
}
