/*
 * One MutableLiveData per key, made on the first request.
 */
package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** One live value per key. */
abstract class KeyedLiveData<K, V> {
    private val entries = HashMap<K, MutableLiveData<V>>()

    fun entry(key: K): LiveData<V> = mutable(key)

    /**
     * getOrPut returns the same MutableLiveData for a key on every call, so observers and emitters
     * share it.
     */
    protected fun mutable(key: K): MutableLiveData<V> = entries.getOrPut(key) { MutableLiveData() }
}
