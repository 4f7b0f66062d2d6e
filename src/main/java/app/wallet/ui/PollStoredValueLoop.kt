/*
 * Suspending loop that waits 5 seconds, then checks the stored-value pay code's payment status
 * every 5 seconds until its coroutine is cancelled.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.StoredValueViewModel
import kotlinx.coroutines.delay

internal class PollStoredValueLoop(private val viewModel: StoredValueViewModel) {
    suspend operator fun invoke() {
        delay(5000L)
        while (true) {
            // A round with no pay code yet only waits.
            viewModel.state.value?.storedValueInfo?.payCode?.let { payCode ->
                viewModel.checkPaymentStatus(
                    payCode = payCode,
                    origin = TransactionOrigin.QRCode
                )
            }
            delay(5000L)
        }
    }
}
