package com.garravio.sdk.wallet

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.listeners.GrantResultListener
import events.GrantEvents

/** The wallet's host screen (plain for now: its pages come with the wallet area); it takes the passcode screen's grant. */
class HostActivity : AppCompatActivity() {
    val viewModelLazy: Lazy<ViewModel> = lazy { ViewModelProvider(this)[PasscodeSettingErrorCode::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.setFragmentResultListener(GrantEvents.REQUEST_KEY, this, GrantResultListener(this))
    }
}
