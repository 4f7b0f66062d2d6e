package com.garravio.sdk.wallet

import androidx.lifecycle.ViewModel

/** Base of the wallet's view models, whose requests run in their viewModelScope. */
open class CollectFlowHelper : ViewModel()
