package app.livedata.once

import androidx.lifecycle.MutableLiveData

/**
 * A LiveData for one-off events: each value set is pending until an [OnceObserver] has passed it
 * on.
 */
class SingleLiveEvent<T> : MutableLiveData<T> {
    var pending = false

    constructor() : super()

    constructor(value: T) : super(value) {
        pending = true
    }

    override fun setValue(value: T?) {
        pending = true
        super.setValue(value)
    }
}
