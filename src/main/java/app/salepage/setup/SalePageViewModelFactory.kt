/*
 * Builds TelreMexViewModel instances backed by the given repository for ViewModelProvider. A
 * request for a class that TelreMexViewModel cannot be assigned to throws
 * IllegalArgumentException.
 */
package app.salepage.setup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.px.telremex.TelreMexViewModel
import evnenex.SalePageRepository

class SalePageViewModelFactory(private val repo: SalePageRepository) : ViewModelProvider.Factory {
    /**
     * The cast to T is unchecked, but the isAssignableFrom test guarantees the created object fits
     * the requested class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(TelreMexViewModel::class.java) -> TelreMexViewModel(repo)
        else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    } as T
}
