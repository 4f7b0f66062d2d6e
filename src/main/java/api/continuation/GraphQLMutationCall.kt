/*
 * Sends one GraphQL mutation through one of two Apollo clients and suspends until its response
 * arrives.
 */
package api.continuation

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.toDeferred
import config.AppConfig

/**
 * T is the mutation's data type, which also fixes the type of the returned Response.
 */
class GraphQLMutationCall<T>(
    private val operation: Mutation<*, T, *>
) {
    // Persisted queries go through their own client when enabled
    suspend operator fun invoke(): Response<T> = if (AppConfig.isPersistedQueryEnabled()) {
        GraphQlQueryClients.bffPersistedQueryClient.mutate(operation).toDeferred().await()
    } else {
        GraphQlQueryClients.bffClient.mutate(operation).toDeferred().await()
    }
}
