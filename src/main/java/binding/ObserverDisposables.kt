package binding

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import livedata.KeyedLiveData

/** The observations a binder made, each with the action that ends it. */
class ObserverDisposables {
    val disposeActions = ArrayList<() -> Unit>()

    /** Observes the entry [index] of [source] for [lifecycleOwner]'s lifetime. */
    fun <V> observe(source: KeyedLiveData<Int, V>, lifecycleOwner: LifecycleOwner, index: Int, target: Observer<V>) {
        val liveData = source.entry(index)
        liveData.observe(lifecycleOwner, target)
        disposeActions += { liveData.removeObserver(target) }
    }
}
