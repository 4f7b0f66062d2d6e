package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.ui.click.ClickActionListener
import app.ui.click.ClickDispatcher
import app.wallet.ui.BaseModel
import app.wallet.ui.UseCase
import app.wallet.ui.UseCaseViewModel
import com.torlanix.R

/** A wallet step shown as a dialog (plain for now: its content comes with the wallet): ask for a code by SMS, or close. */
class WalletFragment : DialogFragment() {
    /** The step's view model, made on first use; the SMS request can be asked of the holder too. */
    class ViewModelHolder(make: () -> UseCaseViewModel<*>) : Lazy<UseCaseViewModel<*>> by lazy(make) {
        fun requestSmsChannel() = UseCaseViewModel.requestSmsChannel(value)
    }

    lateinit var useCase: UseCase<BaseModel>
    val viewModel = ViewModelHolder { UseCaseViewModel(useCase) }
    lateinit var smsButton: Button
    lateinit var closeButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        smsButton = Button(requireContext()).apply {
            setText(R.string.wallet_send_sms_code)
            setOnClickListener(ClickDispatcher(this@WalletFragment, 4))
        }
        closeButton = Button(requireContext()).apply {
            setText(R.string.member_barcode_close)
            setOnClickListener(ClickActionListener(this@WalletFragment, 4))
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(smsButton)
            addView(closeButton)
        }
    }
}
