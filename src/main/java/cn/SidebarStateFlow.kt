/*
 * Turns SidebarDataFlow into a flow of ContentType. Each collect collects the data flow and passes
 * every LoadSalePagesCoroutine through SidebarStateMapper, so every emission is the one shared
 * ContentType from SidebarStateConverter, updated in place.
 */
package cn

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SidebarStateFlow(
    private val sidebarDataFlow: SidebarDataFlow,
) : Flow<ContentType> {

    private class SidebarStateFlowCollector(
        private val collector: FlowCollector<ContentType>,
    ) : FlowCollector<LoadSalePagesCoroutine> {
        override suspend fun emit(value: LoadSalePagesCoroutine) {
            collector.emit(SidebarStateMapper(value))
        }
    }

    override suspend fun collect(collector: FlowCollector<ContentType>) {
        sidebarDataFlow.collect(SidebarStateFlowCollector(collector))
    }
}
