/*
 * Recovers a failed referral flow by emitting exactly one default ReferralEvent to the collector
 * and ignoring the throwable.
 */
package brivanor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import referral.ReferralEvent

class EmployeeReferralFlow {
    // Emits the fallback flow (a default ReferralEvent) to the collector
    suspend operator fun invoke(collector: FlowCollector<*>, throwable: Throwable) {
        // The cast is unchecked, so the collector's real element type is not verified here.
        @Suppress("UNCHECKED_CAST")
        (collector as FlowCollector<ReferralEvent>).emitAll(EmployeeReferralInnerFlow())
    }

    class EmployeeReferralInnerFlow : Flow<ReferralEvent> {
        override suspend fun collect(collector: FlowCollector<ReferralEvent>) {
            collector.emit(ReferralEvent())
        }
    }
}
