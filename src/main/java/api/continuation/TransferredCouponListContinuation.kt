package api.continuation

/**
 * Continuation for getTransferredCouponList(); keeps the last result and
 * the resume label between suspensions.
 */
class TransferredCouponListContinuation(
    val client: BindingFavoriteLocationRouteConfig
) {

    var result: Any? = null
    var label: Int = 0

    fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit and keeps the label in the low bits; this object is then passed into
        // the call.
        label = label or Integer.MIN_VALUE
        return client.getTransferredCouponList(0, null, this)
    }
}
