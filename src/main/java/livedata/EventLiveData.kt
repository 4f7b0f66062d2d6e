package livedata

/** Events sent to the observers of one key. */
class EventLiveData<K, V> : KeyedLiveData<K, V>() {
    fun emit(key: K, event: V) {
        mutable(key).postValue(event)
    }
}
