package com.torlanix.px.telremex

import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.event.OneShotEvent
import app.livedata.once.SingleLiveEvent
import app.rx.ErrorReporter
import com.torlanix.px.telremex.data.ServicePageWrapper
import config.AppConfig
import evnenex.EventLiveData
import evnenex.SalePageRepository
import evnenex.TelreMexDataSourceFactory
import evnenex.TelreMexItem
import evnenex.TelreMexState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import sharelink.ShareContent
import shareurl.ShareRequest
import shareurl.ShareRequestSender

/**
 * The PX page's view model: one paged sale-page list per service (`app.salepage.setup` fills
 * [loaderMap] and [loaders], then posts the services to [wrappersLiveData]), the shown service and its
 * share link; and a service page's requests to load the first and the second part of its list.
 */
class TelreMexViewModel(val repository: SalePageRepository) : ViewModel() {
    val loadFirstEvent: StateFlow<OneShotEvent<Int>> = MutableStateFlow(OneShotEvent(1))
    val loadSecondEvent: StateFlow<OneShotEvent<Int>> = MutableStateFlow(OneShotEvent(2))

    /** Each service's paged list; a service page observes its own. */
    val loaderMap = HashMap<ServicePageWrapper, EventLiveData<PagedList<TelreMexItem<*>>>>()

    /** The lists the setup posts each loaded page to: [loaderMap]'s. */
    val liveDataByWrapper: Map<ServicePageWrapper, EventLiveData<PagedList<TelreMexItem<*>>>> get() = loaderMap

    /** Each service's data source factory (its loading flags). */
    val loaders = HashMap<ServicePageWrapper, TelreMexDataSourceFactory>()
    val loadingLiveData = EventLiveData<Boolean>()
    val stateLiveData = MediatorLiveData<TelreMexState>()
    val wrappersLiveData = MutableLiveData<List<ServicePageWrapper>>()

    /** The shown service's short link to share (null when it could not be made). */
    val shareUrlEvent = SingleLiveEvent<ShareContent?>()

    /** The service the PX page shows. */
    var selectedService: ServicePageWrapper? = null

    /** The shown service as the share's category: its page id and name. */
    class Category(val id: String, val name: String)

    fun getSelectedCategory(): Category? = selectedService?.let { Category(it.serviceId.value, it.serviceName) }

    /** Makes the shown service's short link (the shop's PX page of that service, this build's path `/px/<id>`). */
    fun shareClick() {
        val category = getSelectedCategory()
        viewModelScope.launch {
            val content = try {
                val link = Uri.Builder().scheme("https").authority(AppConfig.getDefaultHost())
                    .path("/px/${category?.id.orEmpty()}").build().toString()
                ShareContent().apply {
                    name = category?.name
                    url = ShareRequestSender.send(ShareRequest(link)).ifEmpty { null }
                }.takeIf { it.url != null }
            } catch (e: Exception) {
                ErrorReporter.report(e)
                null
            }
            shareUrlEvent.value = content
        }
    }
}
