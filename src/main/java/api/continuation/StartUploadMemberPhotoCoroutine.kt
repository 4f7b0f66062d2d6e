/*
 * Passes memberId and photoPath to webApiService.startUploadMemberPhoto, returned through
 * toResult().
 */
package api.continuation

suspend fun startUploadMemberPhoto(memberId: Int, photoPath: String): Any? {
    return ApiServiceHolder.webApiService.startUploadMemberPhoto(memberId, photoPath).toResult()
}
