/*
 * Declares one method that maps cached records and cache headers to a set of key strings.
 */
package app.graphql.cache

import graphql.cache.CacheHeaders
import graphql.cache.normalized.Record

interface DependentKeysProvider {
    fun dependentKeys(
        recordCollection: MutableCollection<Record>,
        cacheHeaders: CacheHeaders,
    ): Set<String>
}
