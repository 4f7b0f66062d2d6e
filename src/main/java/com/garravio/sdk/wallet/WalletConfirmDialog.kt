/*
 * Builds a yes-or-no dialog in code, with no layout file: the text from the fragment's "message"
 * argument sits above an OK and a cancel button. Each button's click goes to a listener object
 * given this dialog and the number 4.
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
import app.evlalin.MixedActionClickListener
import app.evlalin.NavigationClickListener
import core.R

/**
 * The wallet's two-button question (argument "message"): the first button (OK) runs
 * [onFirstButtonClick], the second (cancel) [onSecondButtonClick]; either closes it.
 */
class WalletConfirmDialog : DialogFragment() {
    /**
     * Held only in memory, not in the arguments, so a dialog the system recreates starts with both
     * callbacks null. The caller sets them before showing the dialog.
     */
    var onFirstButtonClick: (() -> Unit)? = null
    var onSecondButtonClick: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = arguments?.getString("message") })
            addView(Button(context).apply {
                setText(R.string.ok)
                setOnClickListener(MixedActionClickListener(this@WalletConfirmDialog, 4))
            })
            addView(Button(context).apply {
                setText(R.string.cancel)
                setOnClickListener(NavigationClickListener(this@WalletConfirmDialog, 4))
            })
        }
    }
}
