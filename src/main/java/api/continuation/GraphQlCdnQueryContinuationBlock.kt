package api.continuation

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A query over the CDN client as a block for `withContext`; its result is the query's response,
 * its data typed as the query's.
 */
class GraphQlCdnQueryContinuation<D : Operation.Data>(
    private val query: Query<D, Any, out Operation.Variables>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Response<D>? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Response<D>? = queryCdn(query) as Response<D>
}
