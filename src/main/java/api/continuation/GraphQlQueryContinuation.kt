/*
 * Runs one GraphQL query as a suspending call on a non-CDN Apollo client, using the
 * persisted-query client when AppConfig enables it.
 */
package api.continuation

import com.apollographql.apollo.api.Response as ApiResponse
import com.apollographql.apollo.api.Query as GraphQLQuery
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.coroutines.toDeferred
import config.AppConfig

/**
 * 依設定切換使用 persisted query client 或一般 client 執行 graphql query
 */
suspend fun query(
    query: GraphQLQuery<out Operation.Data, Any, out Operation.Variables>,
): ApiResponse<*> {
    val client = if (AppConfig.isPersistedQueryEnabled()) {
        GraphQlQueryClients.bffPersistedQueryClient
    } else {
        GraphQlQueryClients.bffClient
    }
    // Suspends until the response arrives, and a failed call rethrows from await.
    return client.query(query).toDeferred().await()
}
