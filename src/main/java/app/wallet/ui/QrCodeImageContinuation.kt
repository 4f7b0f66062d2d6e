/*
 * Generates a QR bitmap for the code and returns it as an ImageBitmap, or null if none is
 * produced; the error callback empties the shared code reference.
 */
package app.wallet.ui

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlin.jvm.internal.Ref

internal class QrCodeImageContinuation(
    private val code: String,
    private val codeRef: Ref.ObjectRef<String>
) {
    fun generate(): ImageBitmap? =
        QrCodeGenerator().generateBitmap(
            code,
            CodeFormat.QR_CODE,
            onError = ClearPayCodeAction(codeRef)
        )?.asImageBitmap()
}
