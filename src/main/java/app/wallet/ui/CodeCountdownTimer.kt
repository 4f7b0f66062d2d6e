/*
 * Drives the offline pay code's lifetime. Each one-second tick updates the view model's countdown
 * text. At the end it clears the code, reports CodeExpired and stops polling.
 */
package app.wallet.ui

import android.os.CountDownTimer
import com.garravio.sdk.wallet.PayOfflineError
import com.garravio.sdk.wallet.PayOfflineViewModel

internal class CodeCountdownTimer(
    private val totalMillis: Long,
    private val viewModel: PayOfflineViewModel
) : CountDownTimer(totalMillis, 1000L) {

    override fun onFinish() {
        viewModel.run {
            val state = (state.value ?: initialState)!!
            this.state.value = state.copy(payCode = "", payImage = null, countdown = null, canRegeneratePayCode = false)
            countDownTimer = null
            payErrorLive.value = PayOfflineError.CodeExpired
            cancelPolling()
        }
    }

    override fun onTick(millisUntilFinished: Long) = viewModel.run {
        val state = (state.value ?: initialState)!!
        val elapsed = totalMillis - millisUntilFinished

        // For the first 5 seconds no countdown shows and regeneration stays off; after that both
        // are set on every tick.
        this.state.value = if (elapsed > 5000) {
            // set countdown after initial 5 seconds
            val totalSeconds = millisUntilFinished / 1000
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            // Example: 125000 ms left gives 125 s, shown as "02:05"; 45000 ms gives "45"; under
            // 1000 ms gives 0 s and so null.
            val countdown = when {
                totalSeconds == 0L -> null
                minutes > 0 -> String.format("%02d:%02d", minutes, seconds)
                else -> totalSeconds.toString()
            }
            state.copy(countdown = countdown, canRegeneratePayCode = true)
        } else {
            state.copy(countdown = null, canRegeneratePayCode = false)
        }
    }
}
