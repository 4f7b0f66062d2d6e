package api.continuation

import app.query.QueryClient
import b0.ApiResponse
import b0.GraphQLQuery
import b0.Operation
import i0.toFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import mt.DefaultDispatchers
import o2.AppConfig

/**
 * All four clients must be assigned before any query; reading an unset one throws
 * UninitializedPropertyAccessException.
 */
object GraphQlQueryClients {
    lateinit var bffClient: QueryClient
    lateinit var bffPersistedQueryClient: QueryClient
    lateinit var bffCdnClient: QueryClient
    lateinit var bffPersistedQueryCdnClient: QueryClient

    /**
     * The client is picked when this is called, not when collected; upstream runs on io, buffered
     * ahead of the collector.
     */
    fun queryCdn(
        query: GraphQLQuery<out Operation.OperationData, Any, out Operation.OperationVariables>,
    ): Flow<ApiResponse<*>> =
        when (AppConfig.instance.isPersistedQueryEnabled()) {
            true -> bffPersistedQueryCdnClient
            false -> bffCdnClient
        }.query(query)
            .toFlow()
            .flowOn(DefaultDispatchers.io)
            .buffer()

    /**
     * Same as queryCdn, but with the non-CDN clients.
     */
    fun query2(
        query: GraphQLQuery<out Operation.OperationData, Any, out Operation.OperationVariables>,
    ): Flow<ApiResponse<*>> =
        when (AppConfig.instance.isPersistedQueryEnabled()) {
            true -> bffPersistedQueryClient
            false -> bffClient
        }.query(query)
            .toFlow()
            .flowOn(DefaultDispatchers.io)
            .buffer()
}
