/*
 * Wraps one web API request for forgotten membership cards as a suspend callable, returning
 * whatever handleResponse produces from the response.
 */
package api.continuation

import com.torlanix.data.model.brivanor.ForgottenMembershipCardsRequestBody
import network.handleResponse

class ForgottenMembershipCardsCall(
    private val body: ForgottenMembershipCardsRequestBody
) {
    /**
     * The body is fixed at construction, so every invoke sends the same request.
     */
    suspend operator fun invoke() = handleResponse(ApiServiceHolder.webApiService.getForgottenMembershipCards(body))
}
