/*
 * Passes storeId to webApiService.getMemberSelectedRetailStore and returns its value as is,
 * without toResult().
 */
package api.continuation

suspend fun getMemberSelectedRetailStore(storeId: Int): Any? {
    return ApiServiceHolder.webApiService.getMemberSelectedRetailStore(storeId)
}
