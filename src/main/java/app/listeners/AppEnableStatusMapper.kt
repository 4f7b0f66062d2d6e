/*
 * Turns an app-enable-status query response into a ShopStatus, treating the shop as enabled
 * whenever the response data or any nested field is missing.
 */
package app.listeners

import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.AppEnableStatusQuery
import response.ApiResponse

object AppEnableStatusMapper : (ApiResponse) -> ShopStatus {
    override fun invoke(response: ApiResponse): ShopStatus {
        val shopStatus = ShopStatus()
        val data = response.data as AppEnableStatusQuery.Data?
        shopStatus.IsEnable = data?.appState?.appEnableStatus?.isEnable ?: true
        return shopStatus
    }
}
