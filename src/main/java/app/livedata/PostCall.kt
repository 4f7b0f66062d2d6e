package app.livedata

import androidx.lifecycle.MutableLiveData

/** Posts a value-less event, from any thread. */
fun MutableLiveData<Unit>.postCall() = postValue(Unit)
