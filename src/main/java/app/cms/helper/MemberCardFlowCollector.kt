/*
 * On each emitted signal, clears the member card's loading flag, then re-parses every module item
 * of the updater into member card data and passes it with the stored indexes.
 */
package app.cms.helper

import com.torlanix.data.model.cms.parser.CmsMemberCardParser
import kotlinx.coroutines.flow.FlowCollector

class MemberCardFlowCollector(private val updater: MemberCardModuleDataUpdater) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        updater.memberCard.loading = false
        updater.updateModuleData(
            updater.memberCardIndexes,
            updater.moduleResponses.map {
                CmsMemberCardParser(updater.memberCard).parse(it).firstOrNull()
            }
        )
    }
}
