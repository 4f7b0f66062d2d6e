/*
 * Returns the web API's VIP member hash info response directly, without toResult.
 */
package api.continuation

suspend fun getVIPMemberHashInfo(shopId: Int) = ApiServiceHolder.webApiService.getVIPMemberHashInfo(shopId)
