package api.continuation

/**
 * Returns the raw service response without toResult; both ids go to the service.
 */
suspend fun deleteTraceItem(traceId: Int, itemId: Int): Any? {
    return ApiServiceHolder.webApiService.deleteTraceItem(traceId, itemId)
}
