/*
 * Fills two caller-owned holders in sequence: first the member info from the view model's repo,
 * then the details for every card code found in that info. The second request depends on the
 * first. Any failure ends the load early and is reported only when showErrors is set. Whichever
 * holder has not yet been written keeps its previous value.
 */
package app.membercard

import api.continuation.ApiServiceHolder
import app.rx.ErrorReporter
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import config.AppConfig
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class MemberCardDataLoader(
    private val showErrors: Boolean,
    private val memberInfoHolder: Ref.ObjectRef<MemberInfoData?>,
    private val viewModel: MemberCardManagerViewModel,
    private val cardListHolder: Ref.ObjectRef<List<MemberCardsDetailEntity>?>,
) {

    /**
     * Load the member information and the member cards first,
     * then hit the member card detailed data API.
     */
    suspend fun load() {
        try {
            memberInfoHolder.element = viewModel.repo.fetchMemberInfo()
            // If the data or the card list is missing, the code list is empty, and the detail
            // request is still sent.
            val cardCodes = memberInfoHolder.element?.data?.membershipCards?.map { it.membershipCardCode }
                ?: emptyList()
            val requestBody = MemberCardsDetailRequestBody(AppConfig.shopId(), cardCodes)
            cardListHolder.element = withContext(Dispatchers.IO) {
                ApiServiceHolder.webApiService.getMemberCardsDetail(requestBody)
            }
        } catch (e: Throwable) {
            if (showErrors) ErrorReporter.report(e)
        }
    }
}
