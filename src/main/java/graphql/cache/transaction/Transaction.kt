package graphql.cache.transaction

/** Work run against a cache store. */
fun interface Transaction<S> {
    fun execute(store: S): Any?
}
