/*
 * Queries the web API whether forgotten-member-card handling is enabled for one member, via
 * handleResponse.
 */
package api.continuation

import network.handleResponse

class MemberCardForgottenEnableCall(
    private val memberId: Int
) {
    suspend operator fun invoke() = handleResponse(
        ApiServiceHolder.webApiService.getIsMemberCardForgottenEnable(memberId)
    )
}
