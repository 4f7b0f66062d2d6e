package com.torlanix.module.login.checksum

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

/** The login checksum page (its content comes with its area): the member confirms, then the login goes on. */
class LoginChecksumFragment : Fragment() {
    var confirmed = false
    val confirmation = MutableLiveData<Boolean>()

    fun onConfirmed() {
        confirmation.value = confirmed
    }

    /** The login goes on: the page leaves. */
    fun proceed() {
        if (isAdded) parentFragmentManager.popBackStack()
    }
}
