package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.wallet.ui.R

/**
 * The passcode page (plain for now: its keypad comes with the wallet area). Its argument
 * "passcode.destination" names where it leads: PayOffline, or ModifyPasscode to set a new passcode.
 */
class PasscodeViewModel : Fragment() {
    val destination: String?
        get() = arguments?.getString("passcode.destination")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            setBackgroundColor(requireContext().getColor(R.color.black_100))
            setText(if (destination == "ModifyPasscode") R.string.passcode_modify_title else R.string.passcode_enter_title)
        }
}
