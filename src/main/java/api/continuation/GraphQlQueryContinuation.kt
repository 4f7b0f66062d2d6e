package api.continuation

import b0.ApiResponse
import b0.GraphQLQuery
import b0.Operation
import i0.toDeferred
import o2.AppConfig

/**
 * 依設定切換使用 persisted query client 或一般 client 執行 graphql query
 */
suspend fun query(
    query: GraphQLQuery<out Operation.OperationData, Any, out Operation.OperationVariables>,
): ApiResponse<*> {
    // The setting is read on every call, so toggling persisted queries applies to the next query.
    val client = if (AppConfig.instance.isPersistedQueryEnabled()) {
        GraphQlQueryClients.bffPersistedQueryClient
    } else {
        GraphQlQueryClients.bffClient
    }
    return client.query(query).toDeferred().await()
}
