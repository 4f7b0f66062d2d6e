/*
 * Runs one GraphQL query as a suspending call on a CDN Apollo client, choosing the client from
 * AppConfig on each call.
 */
package api.continuation

import com.apollographql.apollo.api.Response as ApiResponse
import com.apollographql.apollo.api.Query as GraphQLQuery
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.coroutines.toDeferred
import config.AppConfig

/**
 * 依設定切換使用 persisted query CDN client 或一般 CDN client 執行 graphql query
 */
suspend fun queryCdn(
    query: GraphQLQuery<out Operation.Data, Any, out Operation.Variables>,
): ApiResponse<*> {
    val client = if (AppConfig.isPersistedQueryEnabled()) {
        GraphQlQueryClients.bffPersistedQueryCdnClient
    } else {
        GraphQlQueryClients.bffCdnClient
    }
    // If the call fails, await rethrows, so errors reach the caller as exceptions rather than as a
    // response.
    return client.query(query).toDeferred().await()
}
