package com.torlanix.px.selectstore.selectarea

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import storearea.AreaIdEvent
import storearea.AreaNameEvent

/** A row of the store-area list (its list comes with the store selection); a tap picks its area. */
class SelectAreaHolder(itemView: View, val viewModel: SelectAreaViewModel) : RecyclerView.ViewHolder(itemView)

/** The store-area picker's state: the area picked, by id and by name. */
class SelectAreaViewModel : ViewModel() {
    val areaIdLiveData = lazy { MutableLiveData<AreaIdEvent>() }
    val areaNameLiveData = lazy { MutableLiveData<AreaNameEvent>() }
}
