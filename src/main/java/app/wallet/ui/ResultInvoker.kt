/*
 * A no-argument callback that hands its stored item to onResult on each call.
 */
package app.wallet.ui

private class ResultInvoker(
    private val onResult: (CreditCardManageItem) -> Unit,
    private val result: CreditCardManageItem
) : () -> Unit {

    override fun invoke() {
        onResult(result)
    }
}
