package apiflow

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.toFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import mt.DefaultDispatchers

/** A GraphQL call's answers as a flow, run on io. */
fun <T> asFlow(call: ApolloCall<T>): Flow<Response<T>> = call.toFlow().flowOn(DefaultDispatchers.io)

/**
 * The answers' data; an answer with errors (or without data) fails the flow, with what [toError] makes
 * of its errors (by default an IllegalStateException of their messages).
 */
fun <T> handleApiError(flow: Flow<Response<T>>, toError: ((List<Error>) -> Throwable)?): Flow<T> = flow.map {
    val errors = it.errors.orEmpty()
    if (errors.isNotEmpty()) throw toError?.invoke(errors) ?: IllegalStateException(errors.joinToString { e -> e.message })
    it.data ?: throw IllegalStateException("no data")
}
