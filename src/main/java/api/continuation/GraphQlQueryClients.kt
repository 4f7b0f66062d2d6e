/*
 * Holds four Apollo clients and sends each query to one of them based on two choices. The method
 * called decides CDN or not. AppConfig decides persisted query or not, and it is read on every
 * call, so a change to the setting applies to the next query. The Flow methods run the Apollo call
 * on DefaultDispatchers.io and buffer its responses for the collector. The call methods return the
 * ApolloQueryCall for the caller to run.
 */
package api.continuation

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.ApolloQueryCall
import com.apollographql.apollo.api.Response as ApiResponse
import com.apollographql.apollo.api.Query as GraphQLQuery
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.coroutines.toFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import mt.DefaultDispatchers
import config.AppConfig

object GraphQlQueryClients {
    /**
     * All four clients are lateinit, and reading one before it is assigned throws
     * UninitializedPropertyAccessException, so they must be set before any query method runs.
     */
    lateinit var bffClient: ApolloClient
    lateinit var bffPersistedQueryClient: ApolloClient
    lateinit var bffCdnClient: ApolloClient
    lateinit var bffPersistedQueryCdnClient: ApolloClient

    fun queryCdn(
        query: GraphQLQuery<out Operation.Data, Any, out Operation.Variables>,
    ): Flow<ApiResponse<*>> =
        when (AppConfig.isPersistedQueryEnabled()) {
            true -> bffPersistedQueryCdnClient
            false -> bffCdnClient
        }.query(query)
            .toFlow()
            .flowOn(DefaultDispatchers.io)
            .buffer()

    /**
     * Uses the same persisted-query switch as queryCdn, but on the non-CDN clients.
     */
    fun query2(
        query: GraphQLQuery<out Operation.Data, Any, out Operation.Variables>,
    ): Flow<ApiResponse<*>> =
        when (AppConfig.isPersistedQueryEnabled()) {
            true -> bffPersistedQueryClient
            false -> bffClient
        }.query(query)
            .toFlow()
            .flowOn(DefaultDispatchers.io)
            .buffer()

    /** The category sale-page list's call on the CDN client (as [queryCdn] picks it); `apiflow.asFlow` runs it. */
    fun telreMexCall(query: GraphQLQuery<out Operation.Data, Any, out Operation.Variables>): ApolloQueryCall<Any> =
        (if (AppConfig.isPersistedQueryEnabled()) bffPersistedQueryCdnClient else bffCdnClient).query(query)

    /** The search filters' call, on the same client as [telreMexCall]. */
    fun searchFiltersCall(query: GraphQLQuery<out Operation.Data, Any, out Operation.Variables>): ApolloQueryCall<Any> =
        telreMexCall(query)
}
