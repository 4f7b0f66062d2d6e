/*
 * Shared do-nothing callback for parameters that need a () -> Unit.
 */
package brivanor

internal object NoOpUnitLambda : (() -> Unit) {
    override fun invoke() {
    }
}
