package co

import api.continuation.ApiServiceHolder
import com.torlanix.data.model.salepage.CmsSalePage
import config.AppConfig
import kotlinx.coroutines.CoroutineScope

/** Fetches one sale page for a recommendation and adds it to [dataList] (a block for `async`; jobs share the list). */
class ExpireDateUtils(
    private val salePageId: String,
    private val dataList: MutableList<CmsSalePage.Data>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data = ApiServiceHolder.webCdnService.getCmsSalePage(AppConfig.getShopId(), salePageId).data ?: return
        synchronized(dataList) { dataList.add(data) }
    }
}
