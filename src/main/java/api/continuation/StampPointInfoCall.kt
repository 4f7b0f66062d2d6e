/*
 * Fetches stamp point info for one brand point id from the web API.
 */
package api.continuation

import network.handleResponse

class StampPointInfoCall(
    private val brandPointId: Int,
) {
    suspend operator fun invoke() = handleResponse(
        ApiServiceHolder.webApiService.getStampPointInfo(brandPointId)
    )
}
