package com.torlanix.px

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/** Asks how to pay with PX Pay: by member card or by credit card. */
class PXPayTypeDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PxPayTypeView(requireContext(), PxPayTypeActions(requireContext(), this))
}
