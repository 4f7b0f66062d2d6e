package com.torlanix.px.telremex

import androidx.lifecycle.ViewModel
import app.event.OneShotEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A PX service page's view model: the requests to load the first and the second part of its list. */
class TelreMexViewModel : ViewModel() {
    val loadFirstEvent: StateFlow<OneShotEvent<Int>> = MutableStateFlow(OneShotEvent(1))
    val loadSecondEvent: StateFlow<OneShotEvent<Int>> = MutableStateFlow(OneShotEvent(2))
}
