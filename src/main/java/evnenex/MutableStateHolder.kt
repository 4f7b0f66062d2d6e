package evnenex

import androidx.lifecycle.MutableLiveData

/** A data source's state, posted from any thread. */
class MutableStateHolder<T>(initial: T) {
    val liveData = MutableLiveData(initial)

    fun postValue(value: T) = liveData.postValue(value)
}

/**
 * A factory's view of its current data source's state: [bind] follows a new source's holder. As a
 * mediator it also follows the sources added to it until [clearSources] (or [reset]) drops them.
 */
class EventLiveData<T> : androidx.lifecycle.MediatorLiveData<T>() {
    private var source: MutableLiveData<T>? = null
    private val added = mutableListOf<androidx.lifecycle.LiveData<*>>()

    override fun <S> addSource(source: androidx.lifecycle.LiveData<S>, onChanged: androidx.lifecycle.Observer<in S>) {
        super.addSource(source, onChanged)
        added += source
    }

    fun clearSources() {
        added.forEach { removeSource(it) }
        added.clear()
        source = null
    }

    /** Follows nothing until sources are added again. */
    fun reset() = clearSources()

    fun bind(holder: MutableStateHolder<T>) {
        source?.let { removeSource(it) }
        source = holder.liveData
        addSource(holder.liveData) { value = it }
    }
}
