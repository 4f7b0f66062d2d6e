/*
 * Writes a formatted resend countdown into the verify view model's state each time it gets the
 * remaining milliseconds.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.BaseVerifyFragment

class CountdownUpdater(
    private val viewModel: BaseVerifyFragment<*, *>,
) : (Long) -> Unit {
    override fun invoke(millis: Long) {
        viewModel.verifyViewModel.run {
            // Uses initialState until a state is posted; the !! throws if both are null.
            stateLiveData.value = (stateLiveData.value ?: initialState)!!
                .copy(resendCountdown = VerifyViewModel.formatCountdown(millis))
        }
    }
}
