package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.ui.listitem.DispatchingClickListener
import app.wallet.ui.BaseModel
import app.wallet.ui.UseCase
import app.wallet.ui.UseCaseViewModel
import com.torlanix.R

/** A wallet use case's step (plain for now: its content comes with the wallet): ask for the code by SMS. */
class UseCaseFragment : DialogFragment() {
    lateinit var useCase: UseCase<BaseModel>
    val viewModel: UseCaseViewModel<*> by lazy { UseCaseViewModel(useCase) }
    lateinit var smsButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        smsButton = Button(requireContext()).apply {
            setText(R.string.wallet_send_sms_code)
            setOnClickListener(DispatchingClickListener(this@UseCaseFragment, 8))
        }
        return smsButton
    }
}
