/*
 * Fetches an OuterPoint for an internal shop name through a dynamic API service held by this
 * singleton.
 */
package api.continuation

import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.retrofit.apiservice.DynamicApiService
import network.handleResponse

object OuterPointClient {

    /**
     * Must be assigned before getOuterPoint runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dynamicApiService: DynamicApiService

    suspend fun getOuterPoint(internalShopName: String): OuterPoint {
        return handleResponse(dynamicApiService.getFamilyPoint(internalShopName))
    }
}
