package com.torlanix.brivanor.v2.loyaltypoint.switchcard

import androidx.fragment.app.DialogFragment
import app.brivanor.switchcard.SwitchCardListAdapter

/** The sheet that switches the member card shown (plain: its list comes with the loyalty-point area); [onCardSwitched] hears the card picked. */
class SwitchCardBottomSheet : DialogFragment() {
    var onCardSwitched: ((SwitchCardListAdapter.Card) -> Unit)? = null
}
