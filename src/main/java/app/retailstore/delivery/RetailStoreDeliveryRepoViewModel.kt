/*
 * Holds the delivery screen's state as a set of one-shot SingleLiveEvent channels, each typed by a
 * payload class, plus the address book list and a store state. Most channels are created lazily on
 * first access, so every later observer and poster shares that one instance. Store switching runs
 * through switchStore, which hands the work to SwitchStoreCoroutine in viewModelScope.
 */
package app.retailstore.delivery

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.livedata.MutableStateHolder
import app.livedata.once.SingleLiveEvent
import analytics.AnalyticsTracker
import app.retailstore.delivery.data.AddressBookWrapper
import app.retailstore.delivery.data.RetailStoreDeliveryRepo
import app.retailstore.delivery.data.StoreState
import kotlinx.coroutines.launch

class RetailStoreDeliveryRepoViewModel(
    application: Application,
    private val pxPrefs: AnalyticsTracker
) : AndroidViewModel(application) {
    internal val repo = RetailStoreDeliveryRepo()

    val storeListState: SingleLiveEvent<ShowList> by lazy { SingleLiveEvent() }
    val popupLoadingState: SingleLiveEvent<ShowPopupLoading> by lazy { SingleLiveEvent() }
    val errorToastState: SingleLiveEvent<ShowErrorToast> by lazy { SingleLiveEvent() }
    val switchStoreState: SingleLiveEvent<ShowAddressBookPopup> by lazy { SingleLiveEvent() }
    val addressBookState: SingleLiveEvent<ShowErrorToast> by lazy { SingleLiveEvent() }
    val deliveryStoreState: SingleLiveEvent<SelectAddressBook> by lazy { SingleLiveEvent() }

    /**
     * storeState refers to this same instance, which is seeded with StoreState(0) before any
     * observer attaches.
     */
    private val mutableStoreState: SingleLiveEvent<StoreState> = SingleLiveEvent(StoreState(0))
    val storeState: SingleLiveEvent<StoreState> = mutableStoreState

    val addressBookList = MutableStateHolder<MutableList<AddressBookWrapper>>(ArrayList())
    val retailStoreState: SingleLiveEvent<Unit> by lazy { SingleLiveEvent() }
    val storeSelectionState: SingleLiveEvent<ShowList> by lazy { SingleLiveEvent() }
    val storeSearchState: SingleLiveEvent<ShowListWithoutCurrentStore> by lazy { SingleLiveEvent() }
    val deliveryStatusState: SingleLiveEvent<Unit> by lazy { SingleLiveEvent() }
    val removeAddressBookSuccessState: SingleLiveEvent<RemoveAddressBookSuccess> by lazy { SingleLiveEvent() }

    /**
     * Only address is required, and addressBookId and storeId default to null, as in the Enter-key
     * path that passes the typed text alone. Each call launches a new coroutine, so repeated calls
     * are not merged.
     */
    fun switchStore(
        address: String,
        addressBookId: Long? = null,
        storeId: Int? = null
    ) {
        viewModelScope.launch {
            SwitchStoreCoroutine(this@RetailStoreDeliveryRepoViewModel, address, storeId, addressBookId).run()
        }
    }
}
