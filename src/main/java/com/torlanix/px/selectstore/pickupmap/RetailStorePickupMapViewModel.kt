package com.torlanix.px.selectstore.pickupmap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A store on the pickup map. */
data class RetailStoreWrapper(val storeId: Long, val storeName: String, val storeType: String)

/** The pickup map's state: the store the member selected and the store confirmed for pickup. */
class RetailStorePickupMapViewModel : ViewModel() {
    val selectedStore = MutableLiveData<RetailStoreWrapper?>()
    val confirmedStore = MutableLiveData<RetailStoreWrapper>()

    fun getSelectedStore(): RetailStoreWrapper? = selectedStore.value
}
