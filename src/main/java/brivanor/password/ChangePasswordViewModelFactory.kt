/*
 * Builds the change-password view model around the given repository; requests for unrelated view
 * model classes throw.
 */
package brivanor.password

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@StabilityInferred(parameters = 1)
class ChangePasswordViewModelFactory(private val repository: ChangePasswordRepository) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a requested supertype of that view model, such as
        // ViewModel itself.
        if (modelClass.isAssignableFrom(BrivaNorChangePasswordViewModel::class.java)) {
            return BrivaNorChangePasswordViewModel(repository) as T
        } else {
            throw IllegalArgumentException("The requested VM not bound")
        }
    }
}
