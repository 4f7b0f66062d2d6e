/*
 * A private no-argument function object that does nothing and returns Unit.
 */
package app.wallet.ui

private object NoOpSupplier : () -> Unit {
    override fun invoke() = Unit
}
