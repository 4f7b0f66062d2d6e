/*
 * A shared function that ignores its argument and always returns null.
 */
package app.wallet.ui

private object NullResultLambda : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return null
    }
}
