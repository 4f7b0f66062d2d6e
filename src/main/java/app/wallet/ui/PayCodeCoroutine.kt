/*
 * Creates a pay code for a payment method with a grant. On success it draws the code's QR image,
 * starts its expiry countdown and then polls the code's transaction. On failure it sets the view
 * model's error or passcode state and ends loading. The polling loop runs in the view model's own
 * scope and is kept as its pollJob.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.PayOfflineError
import com.garravio.sdk.wallet.PayOfflineViewModel
import com.garravio.sdk.wallet.PaymentCallbackWrapper
import com.garravio.sdk.wallet.ServerErrorCode
import com.garravio.sdk.wallet.TransactionData
import com.garravio.sdk.wallet.collect
import com.garravio.sdk.wallet.result
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Makes a pay code for the payment method [id] with the grant [code] (POST payment-codes): its QR
 * image (GenerateQrCodeBitmapContinuation), its countdown (CodeCountdownTimer) and the polling of
 * its transaction (getTransaction, every [POLL_MILLIS]) until the till charges it. A grant that no
 * longer stands asks for the passcode again.
 */
class PayCodeCoroutine(
    private val viewModel: PayOfflineViewModel,
    private val id: String,
    private val code: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val answer = result {
            viewModel.repo.serviceProvider.api().createPaymentCode(
                viewModel.accessToken, UUID.randomUUID().toString(), viewModel.user.userId, PaymentCallbackWrapper(id, code)
            )
        }
        viewModel.collect(
            answer,
            { error ->
                when (ServerErrorCode.fromCode(error.error.code)) {
                    // A rejected grant clears the stored pay code and raises the passcode request
                    // instead of showing an error.
                    ServerErrorCode.GrantIncorrect -> {
                        viewModel.paymentCode = null
                        viewModel.passcodeRequiredLive.value = true
                    }
                    ServerErrorCode.MethodNotFound -> viewModel.payErrorLive.value = PayOfflineError.MethodError
                    else -> viewModel.payErrorLive.value = PayOfflineError.SystemFatalError
                }
                // Loading ends for every server error, whichever branch above ran.
                viewModel.isLoading.value = false
            },
            {
                viewModel.payErrorLive.value = PayOfflineError.SystemFatalError
                viewModel.isLoading.value = false
            },
            null,
            {},
        ) { data: TransactionData ->
            val payCode = data.transactionCode.orEmpty()
            GenerateQrCodeBitmapContinuation(viewModel, payCode).generate()
            // If the state holds no pay code after drawing, neither the countdown nor the polling
            // starts.
            if (viewModel.state.value?.payCode.isNullOrEmpty()) return@collect
            // The expiry comes in seconds, so 120 becomes 120000 ms; a missing value gives 0.
            viewModel.countDownTimer = CodeCountdownTimer((data.expiredSeconds ?: 0) * 1000L, viewModel).also { it.start() }
            viewModel.pollJob = viewModel.viewModelScope.launch {
                // The loop stops only when pollJob is cancelled.
                while (isActive) {
                    // The delay comes first, so the first poll runs 3 s after the code appears.
                    delay(POLL_MILLIS)
                    viewModel.getTransaction(payCode)
                }
            }
        }
    }

    companion object {
        const val POLL_MILLIS = 3000L
    }
}
