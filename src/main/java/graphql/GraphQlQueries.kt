package graphql

import api.continuation.query
import api.continuation.queryCdn
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response

/** A query through the shop's GraphQL clients (persisted or not, by the app's setting), typed by its data. */
@Suppress("UNCHECKED_CAST")
suspend fun <D : Operation.Data> graphQlQuery(q: Query<D, Any, out Operation.Variables>): Response<D> =
    query(q) as Response<D>

/** The same through the CDN clients. */
@Suppress("UNCHECKED_CAST")
suspend fun <D : Operation.Data> graphQlCdnQuery(q: Query<D, Any, out Operation.Variables>): Response<D> =
    queryCdn(q) as Response<D>
