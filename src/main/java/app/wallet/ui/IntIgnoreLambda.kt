/*
 * A shared one-Int callback that ignores its argument and does nothing.
 */
package app.wallet.ui

private object IntIgnoreLambda : (Int) -> Unit {

    override fun invoke(p1: Int) {
        // no-op
    }
}
