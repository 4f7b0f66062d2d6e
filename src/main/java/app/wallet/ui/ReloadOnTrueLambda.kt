/*
 * Toggle callback that reloads the confirm model's transaction methods, only when given true, in a
 * coroutine on that view model's scope.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.VerifyAction
import kotlinx.coroutines.launch

internal class ReloadOnTrueLambda(private val verifyAction: VerifyAction) : (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) {
        if (isEnabled) {
            val viewModel = verifyAction.confirmModel
            viewModel.viewModelScope.launch {
                viewModel.loadTransactionMethods(null)
            }
        }
    }
}
