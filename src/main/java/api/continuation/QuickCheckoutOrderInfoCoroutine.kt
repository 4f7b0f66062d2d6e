/*
 * Calls webApiService.getQuickCheckoutOrderInfo and passes the response through toResult.
 */
package api.continuation

/**
 * Arguments go by position, so this order must match getQuickCheckoutOrderInfo's parameters.
 */
suspend fun QuickCheckoutOrderInfoCoroutine(
    shopId: Int,
    nyAuth: String,
    couponId: String,
    orderKey: String,
    paymentRefundToCard: String,
    point: Int,
) = toResult(
    ApiServiceHolder.webApiService.getQuickCheckoutOrderInfo(
        shopId,
        nyAuth,
        couponId,
        orderKey,
        paymentRefundToCard,
        point
    )
)
