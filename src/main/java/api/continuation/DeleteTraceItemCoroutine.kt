package api.continuation

import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Returns the raw service response without toResult; both ids go to the service.
 */
suspend fun deleteTraceItem(traceId: Int, itemId: Int): Any? {
    return ApiServiceHolder.webApiService.deleteTraceItem(traceId, itemId)
}

/** The delete call as a block: takes the trace (sale page) off the list, giving the service's response. */
class DeleteTraceItemCoroutine(private val traceId: Int, private val itemId: Int) {
    suspend operator fun invoke(): Response<ResponseBody> = ApiServiceHolder.webApiService.deleteTraceItem(traceId, itemId)
}
