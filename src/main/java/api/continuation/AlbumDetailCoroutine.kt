/*
 * Calls webApiService.getAlbumDetail and returns its response as is, without toResult.
 */
package api.continuation

suspend fun AlbumDetailCoroutine(albumId: Int) =
    ApiServiceHolder.webApiService.getAlbumDetail(albumId)
