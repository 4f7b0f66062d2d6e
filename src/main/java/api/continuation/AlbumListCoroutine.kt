/*
 * Forwards shopId and both limits to webApiService.getAlbumList, returning the response without
 * toResult.
 */
package api.continuation

suspend fun AlbumListCoroutine(shopId: Int, startLimit: Int, endLimit: Int) =
    ApiServiceHolder.webApiService.getAlbumList(shopId, startLimit, endLimit)
