package brivanor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import referral.ReferralEvent

class EmployeeReferralFlow {
    // Only builds the fallback flow; nothing is emitted to the collector here
    suspend operator fun invoke(collector: FlowCollector<*>, throwable: Throwable) {
        EmployeeReferralInnerFlow()
    }

    /**
     * Emits a single default ReferralEvent on each collect.
     */
    class EmployeeReferralInnerFlow : Flow<ReferralEvent> {
        override suspend fun collect(collector: FlowCollector<ReferralEvent>) {
            collector.emit(ReferralEvent())
        }
    }
}
