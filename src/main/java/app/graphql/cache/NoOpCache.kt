/*
 * Implements the normalized cache and dependent-keys contracts with methods that store nothing.
 * Reads build a response from the operation alone, mutation lookups report false or an empty set,
 * and both normalizer getters return the shared EMPTY normalizer. No state is kept, so these
 * methods can be called in any order. Transactions are still run against this instance, so code
 * written for a real cache executes unchanged.
 */
package app.graphql.cache

import graphql.api.ApiResponse
import graphql.api.Operation
import graphql.api.internal.ResponseFieldMapper
import graphql.cache.CacheHeaders
import graphql.cache.normalized.CacheMetadata
import graphql.cache.normalized.CacheResult
import graphql.cache.normalized.CachedResult
import graphql.cache.normalized.NormalizedCache
import graphql.cache.normalized.Record
import graphql.cache.transaction.Transaction
import java.util.UUID

class NoOpCache : NormalizedCache, DependentKeysProvider {

    override fun getAllRecords(): ResponseNormalizerBase<Map<String, Any>> {
        // EMPTY is declared with type argument Any, so this cast changes only the static type; the
        // same stateless object is returned on every call.
        return ResponseNormalizerBase.EMPTY as ResponseNormalizerBase<Map<String, Any>>
    }

    override fun evictKeys(keys: MutableSet<String>) = Unit

    /**
     * Always returns an empty set, so no key is ever reported as depending on the given records.
     */
    override fun dependentKeys(recordCollection: MutableCollection<Record>, cacheHeaders: CacheHeaders) = emptySet<String>()

    override fun <D : Operation.Data, T, V : Operation.Variables> readOperation(
        operation: Operation<D, T, V>,
        responseFieldMapper: ResponseFieldMapper<D>,
        responseNormalizer: ResponseNormalizerBase<Record>,
        cacheHeaders: CacheHeaders,
    ): CachedResult<ApiResponse<T>> {

        // The builder is given only the operation and nothing read from storage; the metadata is a
        // fresh, default CacheMetadata.
        return ApiResponse.ResponseBuilder(operation)
            .build()
            .let {
                CacheResult(it, CacheMetadata())
            }
    }

    override fun <D : Operation.Data, T, V : Operation.Variables> rollbackMutation(
        operation: Operation<D, T, V>,
        operationData: D,
        mutationId: UUID,
    ): CachedResult<Boolean> {

        // Reports false because no mutation data is ever stored here to roll back.
        return CacheResult(
            false,
            CacheMetadata(),
        )
    }

    override fun executeTransaction(transaction: Transaction<NormalizedCache>): Any {
        // The transaction runs with this cache as its argument; the !! throws NullPointerException
        // if the transaction returns null.
        return transaction.execute(this)!!
    }

    override fun removeMutation(mutationId: UUID): CachedResult<Boolean> {

        return CacheResult(
            false,
            CacheMetadata(),
        )
    }

    override fun getMutationKeys(mutationId: UUID): CachedResult<Set<String>> {

        return CacheResult(
            emptySet(),
            CacheMetadata(),
        )
    }

    override fun getResponseNormalizer(): ResponseNormalizerBase<Record> {
        // Returns the same shared EMPTY object as getAllRecords, cast to the Record type.
        return ResponseNormalizerBase.EMPTY as ResponseNormalizerBase<Record>
    }
}
