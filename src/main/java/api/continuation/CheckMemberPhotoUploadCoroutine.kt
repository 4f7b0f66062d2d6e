/*
 * Asks webApiService.checkMemberPhotoUpload about the member and returns the call's toResult().
 */
package api.continuation

suspend fun checkMemberPhotoUpload(memberId: Int): Any? {
    return ApiServiceHolder.webApiService.checkMemberPhotoUpload(memberId).toResult()
}
