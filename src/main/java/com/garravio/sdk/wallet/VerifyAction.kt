package com.garravio.sdk.wallet

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.listeners.PaymentResultListener
import events.ResultEvents

/** The payment's verify step (plain for now: its page comes with the wallet area); it takes the pay screen's outcome. */
class VerifyAction : Fragment() {
    val viewModelLazy: Lazy<ViewModel> = lazy { ViewModelProvider(this)[ConfirmToPayViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentFragmentManager.setFragmentResultListener(ResultEvents.REQUEST_KEY, this, PaymentResultListener(this))
    }
}
