package graphql.cache.normalized

/** A record of the normalized cache, by its cache key. */
class Record(val key: String)

/** Collects the records of a normalized response. */
class RecordFactory

/** What the cache knows about a result it gives. */
class CacheMetadata

/** A cache operation's result with the cache's metadata. */
interface CachedResult<T> {
    val value: T
    val metadata: CacheMetadata
}

class CacheResult<T>(override val value: T, override val metadata: CacheMetadata) : CachedResult<T>
