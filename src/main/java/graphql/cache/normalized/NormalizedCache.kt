package graphql.cache.normalized

import app.graphql.cache.ResponseNormalizerBase
import graphql.api.ApiResponse
import graphql.api.Operation
import graphql.api.internal.ResponseFieldMapper
import graphql.api.internal.ResponseNormalizer
import graphql.cache.CacheHeaders
import graphql.cache.transaction.Transaction
import java.util.UUID

/** The app's normalized GraphQL cache: reads operations, keeps optimistic mutations, runs transactions. */
interface NormalizedCache {
    /** The normalizer of network responses. */
    fun getAllRecords(): ResponseNormalizer<Map<String, Any>>

    /** The normalizer of responses read from the cache. */
    fun getResponseNormalizer(): ResponseNormalizer<Record>

    /** Tells the cache's watchers that these keys changed. */
    fun evictKeys(keys: MutableSet<String>)

    fun <D : Operation.Data, T, V : Operation.Variables> readOperation(
        operation: Operation<D, T, V>,
        responseFieldMapper: ResponseFieldMapper<D>,
        responseNormalizer: ResponseNormalizerBase<Record>,
        cacheHeaders: CacheHeaders,
    ): CachedResult<ApiResponse<T>>

    fun <D : Operation.Data, T, V : Operation.Variables> rollbackMutation(
        operation: Operation<D, T, V>,
        operationData: D,
        mutationId: UUID,
    ): CachedResult<Boolean>

    fun executeTransaction(transaction: Transaction<NormalizedCache>): Any

    fun removeMutation(mutationId: UUID): CachedResult<Boolean>

    fun getMutationKeys(mutationId: UUID): CachedResult<Set<String>>
}
