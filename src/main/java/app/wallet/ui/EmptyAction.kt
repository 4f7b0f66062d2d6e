/*
 * A shared no-argument callback that does nothing when invoked.
 */
package app.wallet.ui

private object EmptyAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
