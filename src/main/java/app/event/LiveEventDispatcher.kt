package app.event

import androidx.lifecycle.MutableLiveData

/** A one-off event that always carries the same value, [event]. */
class OneShotEvent<T>(val event: T) : MutableLiveData<T>()

object LiveEventDispatcher {
    /** Posts [liveData]'s event, from any thread. */
    @JvmStatic
    fun <T> dispatch(liveData: OneShotEvent<T>) = liveData.postValue(liveData.event)

    /** Posts a value-less event, from any thread. */
    @JvmStatic
    fun dispatch(liveData: MutableLiveData<Unit>) = liveData.postValue(Unit)
}
