/*
 * Creates a PasscodeSettingViewModel from the use case when the requested class can hold one,
 * ViewModel itself included; any other class throws IllegalArgumentException.
 */
package app.wallet.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class UseCaseViewModelFactory2<R>(private val useCase: PasscodeSettingUseCase<R>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PasscodeSettingViewModel::class.java)) {
            return PasscodeSettingViewModel(useCase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
