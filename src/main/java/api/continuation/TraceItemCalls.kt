package api.continuation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import okhttp3.ResponseBody
import retrofit2.Response

/** Adds a sale page to the member's favourite (trace) list; emits the server's answer once. */
fun getAddTraceCoroutineFlow(salePageId: String, shopId: String): Flow<String> =
    channelFlow { getTraceSalePageInsertItem(salePageId, shopId) }

/** Takes a sale page off the member's favourite (trace) list. */
suspend fun getDeleteCoroutine(salePageId: Int, shopId: Int): Response<ResponseBody> =
    ApiServiceHolder.webApiService.deleteTraceItem(salePageId, shopId)
