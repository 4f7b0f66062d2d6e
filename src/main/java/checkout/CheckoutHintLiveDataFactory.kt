/*
 * Supplies a new, empty MutableLiveData<Boolean> on each call.
 */
package checkout

import androidx.lifecycle.MutableLiveData

internal object CheckoutHintLiveDataFactory : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
