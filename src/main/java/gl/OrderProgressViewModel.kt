/*
 * Loads the member's delivery order in progress off the main thread. It copies the order's parts
 * into LiveData fields that the panel observes. stateEvents holds the state the panel should take,
 * and each refresh decides the next event from the state already there.
 */
package gl

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.listeners.ReloadEvent
import app.rx.ErrorReporter
import com.torlanix.retrofit.TorlaNixApiClient
import config.AppConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * What the order-progress panel shows, from the backend's answer for the member's delivery order
 * in progress; and the panel's state events: the first order found brings the panel in, an order
 * gone dismisses it.
 */
class OrderProgressViewModel : ViewModel() {
    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()
    val description = MutableLiveData<CharSequence>()
    val message = MutableLiveData<String>()
    val link = MutableLiveData<OrderDetailInfo.LinkInfo>()
    val items = MutableLiveData<List<OrderProgressItem>>()
    /**
     * Lazy, so callers reach the LiveData through stateEvents.value and it is created on first
     * use.
     */
    val stateEvents = lazy { MutableLiveData<StateEvent>() }
    val reloadEvents = MutableLiveData<ReloadEvent>()
    val actionButton = MutableLiveData<GetMemberCardInformationGroup>()

    private val disposables = CompositeDisposable()

    /** Loads the order's progress again. */
    fun refresh() {
        // The request runs on the io scheduler and delivers on the main thread, which setting
        // LiveData values directly requires. Errors go to ErrorReporter and leave everything shown
        // as it was.
        disposables.add(
            TorlaNixApiClient.mainService.getOrderProgress(AppConfig.getShopId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ show(it.data) }, ErrorReporter::report)
        )
    }

    private fun show(info: OrderDetailInfo?) {
        // A null state means the panel has never been brought in.
        val state = stateEvents.value.value?.state
        if (info == null) {
            // With no order, Dismiss is sent only if the panel had a state other than Dismiss. A
            // member who never had an order gets no event, and repeated empty answers do not
            // resend it.
            if (state != null && state != PanelState.Dismiss) stateEvents.value.value = StateEvent(PanelState.Dismiss, false)
            return
        }
        title.value = info.title
        subtitle.value = info.subtitle
        description.value = info.description
        message.value = info.message
        link.value = info.link
        items.value = info.items
        // Only the first order found sends Collapse with hasAnimation true. Later refreshes update
        // the texts and steps but leave the panel's state alone.
        if (state == null) stateEvents.value.value = StateEvent(PanelState.Collapse, true)
    }

    override fun onCleared() {
        // Disposing here drops any request still in flight, so no late result sets values after
        // the view model is cleared.
        disposables.clear()
    }
}
