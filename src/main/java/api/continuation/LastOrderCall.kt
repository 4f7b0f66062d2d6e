/*
 * Fetches a member's last order from the web API with the given token, returning handleResponse's
 * result.
 */
package api.continuation

import network.handleResponse

class LastOrderCall(
    private val memberId: Int,
    private val token: String
) {
    suspend operator fun invoke() = handleResponse(
        ApiServiceHolder.webApiService.getLastOrder(memberId, token)
    )
}
