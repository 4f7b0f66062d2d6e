package app.livedata.once

import androidx.lifecycle.Observer

// Passes a value on only while the event is pending, then marks it consumed.
class OnceObserver(
    private val liveData: SingleLiveEvent<Any?>,
    private val observer: Observer<Any?>,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // The value is passed on only while pending, so each pending value reaches the observer at
        // most once.
        if (liveData.pending) {
            observer.onChanged(t)
            // Cleared after delivery, so if the observer throws, the event stays pending.
            liveData.pending = false
        }
    }
}
