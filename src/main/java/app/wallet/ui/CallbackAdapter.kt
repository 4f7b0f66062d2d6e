/*
 * Wraps a no-argument callback as a Function0 whose invoke simply calls it.
 */
package app.wallet.ui

class CallbackAdapter(private val callback: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        callback()
    }
}
