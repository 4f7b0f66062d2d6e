/*
 * Builds LineBindingPrivacyViewModel around the given repo for ViewModelProvider; any class for
 * which the assignability check fails throws IllegalArgumentException.
 */
package app.evlalin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PrivacyPolicyViewModelFactory constructor(val repo: LineBindingPrivacyRepo) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LineBindingPrivacyViewModel::class.java)) {
            return LineBindingPrivacyViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
