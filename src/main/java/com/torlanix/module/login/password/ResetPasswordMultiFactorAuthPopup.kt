package com.torlanix.module.login.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.evlalin.PrivacyCheckClickListener
import com.torlanix.R

/** The password reset's second-factor step, plain for now (its content comes with the login area): its close button closes it. */
class ResetPasswordMultiFactorAuthPopup : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(requireContext()).apply {
            setText(R.string.cancel)
            setOnClickListener(PrivacyCheckClickListener(this@ResetPasswordMultiFactorAuthPopup, 2))
        }
}
