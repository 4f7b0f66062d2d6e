/*
 * Builds a one-button notice in code: the text from the "message" argument sits over an OK button
 * whose click goes to a listener object given this dialog and the number 3.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.evlalin.PrivacyCheckClickListener
import core.R

/** The wallet's notice (argument "message"): its one button (OK) runs [onButtonClick] and closes it. */
class WalletNoticeDialog : DialogFragment() {
    /**
     * Not kept in the arguments, so a dialog the system recreates has it null; set it before
     * showing the dialog.
     */
    var onButtonClick: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = arguments?.getString("message") })
            addView(Button(context).apply {
                setText(R.string.ok)
                setOnClickListener(PrivacyCheckClickListener(this@WalletNoticeDialog, 3))
            })
        }
    }
}
