package api.continuation

import b0.ApiResponse
import b0.GraphQLQuery
import b0.Operation
import i0.toDeferred
import o2.AppConfig

/**
 * 依設定切換使用 persisted query CDN client 或一般 CDN client 執行 graphql query
 */
suspend fun queryCdn(
    query: GraphQLQuery<out Operation.OperationData, Any, out Operation.OperationVariables>,
): ApiResponse<*> {
    // Same switch as query, but between the CDN clients; the setting is read on every call.
    val client = if (AppConfig.instance.isPersistedQueryEnabled()) {
        GraphQlQueryClients.bffPersistedQueryCdnClient
    } else {
        GraphQlQueryClients.bffCdnClient
    }
    return client.query(query).toDeferred().await()
}
