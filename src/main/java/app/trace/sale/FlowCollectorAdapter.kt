package app.trace.sale

import com.apollographql.apollo.api.Response
import kotlinx.coroutines.flow.FlowCollector

/** Hands each response of the favourite-list query to its handler. */
class FlowCollectorAdapter(private val handler: TraceListItemHandler) : FlowCollector<Response<*>> {
    override suspend fun emit(value: Response<*>) = handler.handle(value)
}
