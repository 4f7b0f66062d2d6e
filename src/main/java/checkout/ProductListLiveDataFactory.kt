/*
 * Creates a new, empty MutableLiveData holding a list of CheckoutItem on every call.
 */
package checkout

import androidx.lifecycle.MutableLiveData

internal object ProductListLiveDataFactory : () -> MutableLiveData<List<CheckoutItem>> {
    override fun invoke(): MutableLiveData<List<CheckoutItem>> = MutableLiveData()
}
