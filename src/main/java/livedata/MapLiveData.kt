package livedata

/** A map whose entries can each be observed; an entry's observers see every value put under its key. */
class MapLiveData<K, V> : KeyedLiveData<K, V>() {
    val liveData = LinkedHashMap<K, V>()

    operator fun get(key: K): V? = liveData[key]

    fun put(key: K, value: V) {
        liveData[key] = value
        mutable(key).value = value
    }

    /** Replaces every entry with [values]. */
    fun setAll(values: Map<K, V>) {
        liveData.clear()
        values.forEach { (key, value) -> put(key, value) }
    }
}
