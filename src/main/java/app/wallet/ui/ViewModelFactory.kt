/*
 * Builds VerifyViewModel from the given resend/verify use case; for any other requested class,
 * create throws IllegalArgumentException naming that class.
 */
package app.wallet.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactory<Resend: BaseModel, Verify: BaseModel>(
    private val useCase: ResendVerifyUseCase<Resend, Verify>,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom is true for VerifyViewModel and its supertypes, so the unchecked
            // cast to T holds.
            modelClass.isAssignableFrom(VerifyViewModel::class.java) -> VerifyViewModel(useCase) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
