package z4

import androidx.lifecycle.MutableLiveData

/** Hands the current value to the observers again, after it was changed in place. */
fun <T> MutableLiveData<T>.notifyObservers() {
    value = value
}
