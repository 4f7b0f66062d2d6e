package request

import com.torlanix.retrofit.TorlaNixApiClient
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The ids of the coupons in the member's collection (the coupons the member holds). */
class FavoriteListRequest {
    suspend fun fetchIds(): List<String> = withContext(Dispatchers.IO) {
        TorlaNixApiClient.cyteRoService.getMemberCollectionIds(AppConfig.getShopId()).blockingFirst().Data ?: emptyList()
    }
}
