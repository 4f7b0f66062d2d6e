package refresh

/** The calls whose data must be loaded again (plain: the cart's store choice marks the cart; nothing in the build reads it yet). */
class RefreshTracker {
    enum class Api { GetShoppingCart }

    private val stale = HashSet<Api>()

    fun markStale(api: Api) {
        stale.add(api)
    }
}
