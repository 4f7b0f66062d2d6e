/*
 * Renders a pay code as a QR image off the main thread, then publishes the code, the image and any
 * error into the offline pay view model.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineError
import com.garravio.sdk.wallet.PayOfflineViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GenerateQrCodeBitmapContinuation(
    private val viewModel: PayOfflineViewModel,
    private val code: String
) {

    suspend fun generate() {
        // Falls back to initialState when no state is set, and throws if both are null.
        val currentState = (viewModel.state.value ?: viewModel.initialState)!!
        val codeRef = Ref.ObjectRef<String>().apply {
            element = this@GenerateQrCodeBitmapContinuation.code
        }
        val image = withContext(Dispatchers.Default) {
            QrCodeImageContinuation(this@GenerateQrCodeBitmapContinuation.code, codeRef).generate()
        }

        viewModel.state.value = currentState.copy(payCode = codeRef.element, payImage = image)

        // An empty code, whether passed in or cleared during rendering, sets QRCodeError.
        if (codeRef.element.isEmpty()) {
            viewModel.payErrorLive.value = PayOfflineError.QRCodeError
        }
        viewModel.isLoading.value = false
    }
}
