package com.torlanix.px.selectstore.delivery

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/** The retail-store address picker (its screen comes with its area): the confirm step. */
open class RetailStoreAddressSelectFragment : Fragment() {
    class SelectViewModel : ViewModel() {
        var isUserTriggered = false
    }

    private val viewModel = SelectViewModel()
    var isConfirmed = false

    fun getViewModel(): SelectViewModel = viewModel

    open fun confirmSelection() {
        activity?.finish()
    }
}
