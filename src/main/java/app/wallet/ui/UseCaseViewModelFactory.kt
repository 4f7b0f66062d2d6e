/*
 * Builds UseCaseViewModel instances around a given use case for ViewModelProvider. A request for
 * any class that is neither UseCaseViewModel nor one of its supertypes throws
 * IllegalArgumentException.
 */
package app.wallet.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

private class UseCaseViewModelFactory<Send : BaseModel>(
    private val useCase: UseCase<Send>,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(UseCaseViewModel::class.java)) {
            return UseCaseViewModel(useCase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
