package api.continuation

/**
 * Returns the service result directly, without toResult conversion.
 */
suspend fun getVideoDetail(videosId: Int) = MyLocationBooksRouteConfig.webApiService.getVideoDetail(videosId)
