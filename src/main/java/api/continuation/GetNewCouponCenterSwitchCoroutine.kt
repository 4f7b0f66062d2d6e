/*
 * Fetches a store's coupon-center switch from webCdnService, not webApiService, returned through
 * toResult().
 */
package api.continuation

suspend fun getNewCouponCenterSwitch(storeId: Int): Any? {
    return ApiServiceHolder.webCdnService.getNewCouponCenterSwitch(storeId).toResult()
}
