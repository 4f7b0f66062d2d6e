package com.torlanix.module.shoppingcart.ui.quickcheckout

/** A popup the quick checkout shows: its message (none: no text) and what its button does. */
data class PopupEvent(val message: String?, val action: QuickCheckoutViewModel.PopupAction)
