/*
 * Creates a new, empty MutableLiveData for DialogMessage values on each call.
 */
package checkout

import androidx.lifecycle.MutableLiveData

internal object DialogLiveDataFactory : () -> MutableLiveData<DialogMessage> {
    override fun invoke(): MutableLiveData<DialogMessage> = MutableLiveData()
}
