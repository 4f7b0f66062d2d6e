package evnenex

import androidx.lifecycle.MutableLiveData

/** A data source's state, posted from any thread. */
class MutableStateHolder<T>(initial: T) {
    val liveData = MutableLiveData(initial)

    fun postValue(value: T) = liveData.postValue(value)
}

/** A factory's view of its current data source's state: [bind] follows a new source's holder. */
class EventLiveData<T> : androidx.lifecycle.MediatorLiveData<T>() {
    private var source: MutableLiveData<T>? = null

    fun bind(holder: MutableStateHolder<T>) {
        source?.let { removeSource(it) }
        source = holder.liveData
        addSource(holder.liveData) { value = it }
    }
}
