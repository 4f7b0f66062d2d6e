/*
 * Produces a new, empty MutableLiveData<PromotionMessage> on each call.
 */
package checkout

import androidx.lifecycle.MutableLiveData

internal object PromotionLiveDataFactory : () -> MutableLiveData<PromotionMessage> {
    override fun invoke(): MutableLiveData<PromotionMessage> = MutableLiveData()
}
