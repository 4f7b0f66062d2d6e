/*
 * Emits stamp point info for the given stamp id, fetched from the API on each collection, or a
 * default-constructed StampPointInfo without any request when the stamp point flag is off.
 */
package brivanor

import api.continuation.ApiServiceHolder
import com.torlanix.data.model.brivanor.StampPointInfo
import config.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StampPointDataFlow(private val stampId: Int) : Flow<StampPointInfo> {
    override suspend fun collect(collector: FlowCollector<StampPointInfo>) {
        if (!AppConfig.stampPointEnabled.value) {
            collector.emit(StampPointInfo())
            return
        }

        val data = ApiServiceHolder.getStampPointInfo(stampId)
        collector.emit(data)
    }
}
