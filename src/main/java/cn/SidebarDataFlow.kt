/*
 * Adapts a flow of sidebar query results into a flow of LoadSalePagesCoroutine values, one per
 * result. The flow is cold: each collect call collects the Apollo flow anew through a fresh
 * SidebarDataFlowCollector. That collector copies the query fields into a builder and emits the
 * built object with isEnabled set to true.
 */
package cn

import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SidebarDataFlow(
    private val apolloQueryFlow: Flow<Android_getSidebarQuery.Data>,
) : Flow<LoadSalePagesCoroutine> {

    /**
     * Fixed at true and passed to every collector, so each emitted object is marked enabled,
     * unlike SidebarDataMapper's false.
     */
    private val isEnabled: Boolean = true

    private class SidebarDataFlowCollector(
        private val collector: FlowCollector<LoadSalePagesCoroutine>,
        private val isEnabled: Boolean,
    ) : FlowCollector<Android_getSidebarQuery.Data> {
        override suspend fun emit(value: Android_getSidebarQuery.Data) {
            val builder = LoadSalePagesCoroutine.Builder()
            builder.cmsSidebarInfo = value.cmsSidebarInfo
            builder.couponList = value.couponList
            // Null lists become empty lists. The other fields are copied as they are, null
            // included.
            builder.shopCyteRoList = value.shopCyteRoList?.toList() ?: emptyList()
            builder.shopCategoryListV2 = value.shopCategoryListV2
            builder.shopIntroduction = value.shopIntroduction
            builder.activityList = value.activityList?.toList() ?: emptyList()
            // Null when remoteConfig is null or has no Android form.
            builder.isSidebarRefereeEnabled = value.remoteConfig?.asAndroidRemoteConfig?.isSidebarRefereeEnabled
            collector.emit(LoadSalePagesCoroutine(builder).apply {
                isEnabled = this@SidebarDataFlowCollector.isEnabled
            })
        }
    }

    override suspend fun collect(collector: FlowCollector<LoadSalePagesCoroutine>) {
        apolloQueryFlow.collect(SidebarDataFlowCollector(collector, isEnabled))
    }
}
