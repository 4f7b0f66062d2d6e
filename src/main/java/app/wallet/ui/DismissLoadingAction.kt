/*
 * Clears the screen's loading flag first, then runs the given completion callback.
 */
package app.wallet.ui

internal class DismissLoadingAction(
    private val screen: AddPaymentScreen,
    private val onFinished: () -> Unit
) : () -> Unit {

    override operator fun invoke() {
        screen.isLoading.value = false
        onFinished()
    }
}
