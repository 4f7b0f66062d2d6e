package com.torlanix.brivanor.v3.cardmanager.forgetcard

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A routed screen, plain for now: its content comes with its area. */
class ForgetMemberCardFragment : Fragment() {
    val viewModel: ForgetMemberCardViewModel by viewModels()
}

/** The screen's state, plain for now: it keeps how often the action button was pressed. */
class ForgetMemberCardViewModel : ViewModel() {
    val actionClicks = MutableLiveData(0)

    fun onActionClick() {
        actionClicks.value = (actionClicks.value ?: 0) + 1
    }
}
