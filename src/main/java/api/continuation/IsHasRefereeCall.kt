/*
 * Asks the web API whether a member has a referee, sending member id, token and the
 * test-environment flag, and returns handleResponse's result.
 */
package api.continuation

import network.handleResponse

class IsHasRefereeCall(
    private val memberId: Int,
    private val token: String,
    private val isTestEnv: Boolean
) {
    suspend operator fun invoke() = handleResponse(
        ApiServiceHolder.webApiService.getIsHasReferee(
            memberId,
            token,
            isTestEnv
        )
    )
}
