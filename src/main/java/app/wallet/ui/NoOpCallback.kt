/*
 * A shared zero-argument callback that does nothing when invoked.
 */
package app.wallet.ui

object NoOpCallback : Function0<Unit> {
    override fun invoke() {
        // No-op
    }
}
