package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** The pay-offline page, opened with the grant the passcode gave ("grant.code"). */
class PayOfflineEntryFragment : Fragment() {
    val grantCode: String?
        get() = arguments?.getString("grant.code")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext())
}
