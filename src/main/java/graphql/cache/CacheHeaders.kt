package graphql.cache

/** The headers a cache read or write goes with. */
class CacheHeaders
