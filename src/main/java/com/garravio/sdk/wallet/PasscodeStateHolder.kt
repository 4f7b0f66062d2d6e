package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.ui.clicks.SwitchClickListener
import com.torlanix.R

/** The wallet's passcode state dialog (plain for now): its delete button runs [onDelete] and closes it. */
class PasscodeStateHolder : DialogFragment() {
    var onDelete: (() -> Unit)? = null

    /** The success dialog's lines (WalletResultHandler) and its button's [listener]. */
    var title = ""
    var subtitle = ""
    var firstLine = ""
    var secondLine = ""
    var extra = ""
    var listener: (() -> Unit)? = null
    lateinit var deleteButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        deleteButton = Button(requireContext()).apply {
            setText(R.string.wallet_passcode_delete)
            setOnClickListener(SwitchClickListener(this@PasscodeStateHolder, 6))
        }
        return deleteButton
    }
}
