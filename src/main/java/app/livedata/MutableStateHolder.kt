package app.livedata

import androidx.lifecycle.MutableLiveData

/** A LiveData that always holds a value, starting with [initial]. */
class MutableStateHolder<T>(initial: T) : MutableLiveData<T>(initial)
