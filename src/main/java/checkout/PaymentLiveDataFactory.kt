/*
 * Creates a new, empty MutableLiveData holding a list of PaymentMethod on every call.
 */
package checkout

import androidx.lifecycle.MutableLiveData

internal object PaymentLiveDataFactory : () -> MutableLiveData<List<PaymentMethod>> {
    override fun invoke(): MutableLiveData<List<PaymentMethod>> = MutableLiveData()
}
