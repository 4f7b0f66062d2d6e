package app.wallet.ui

import kotlin.jvm.internal.Ref

// Clears the pay code; an empty code is then reported as a QR code error
internal class ClearPayCodeAction(
    private val codeRef: Ref.ObjectRef<String>
) : () -> Unit {
    /**
     * Writes through the shared reference, so the caller reads the cleared code.
     */
    override operator fun invoke() {
        codeRef.element = ""
    }
}
