/*
 * Submits an entered passcode by launching submitPasscode in the passcode model's viewModelScope,
 * so invoke returns before the submission finishes.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.PasscodeViewModel
import kotlinx.coroutines.launch

internal  class PasscodeSubmitLambda(private val viewModel: PasscodeViewModel) : (String) -> Unit {
    override fun invoke(code: String) {
        viewModel.passcodeModel.run {
            viewModelScope.launch {
                submitPasscode(code)
            }
        }
    }
}
