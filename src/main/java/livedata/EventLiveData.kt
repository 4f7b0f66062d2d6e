package livedata

import android.os.Handler
import android.os.Looper

/** Events sent to the observers of one key, each one delivered (none is merged into a later one). */
class EventLiveData<K, V> : KeyedLiveData<K, V>() {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun emit(key: K, event: V) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mutable(key).value = event
        } else {
            mainHandler.post { mutable(key).value = event }
        }
    }
}
