package com.torlanix.px

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/** Tells the member that PX Pay is not installed: download it, or not now. */
class PXPayNotInstallDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PxPayNotInstallView(requireContext(), PxPayNotInstallActions(requireContext(), this))
}
