/*
 * Builds RetailStoreDeliveryRepoViewModel with the application and tracker, which a no-argument
 * factory could not supply.
 */
package app.retailstore.delivery

import analytics.AnalyticsTracker
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RetailStoreDeliveryViewModelFactory(
    private val application: Application,
    private val pxPrefs: AnalyticsTracker
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A request for this class or one of its supertypes gets the view model; any other class
        // throws.
        if (modelClass.isAssignableFrom(RetailStoreDeliveryRepoViewModel::class.java)) {
            // The unchecked cast holds because of the assignability check above.
            return RetailStoreDeliveryRepoViewModel(application, pxPrefs) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
