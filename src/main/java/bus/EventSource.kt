package bus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The PX page's tab requests: the service page id a tab should show. */
object EventSource {
    private val liveData = MutableLiveData<String>()

    @JvmStatic
    fun getLiveData(): LiveData<String> = liveData
}
