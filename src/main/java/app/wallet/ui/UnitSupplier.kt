/*
 * A private function object that behaves like NoOpSupplier: invoking it just returns Unit.
 */
package app.wallet.ui

private object UnitSupplier : () -> Unit {
    override fun invoke() = Unit
}
