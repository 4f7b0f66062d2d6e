/*
 * A bottom sheet with two stacked buttons. Add dismisses the sheet and opens AddCreditCardFragment
 * on the back stack, passing the wallet's add-card parameter under "param3". Cancel only dismisses
 * the sheet.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.createViewModelLazy
import app.wallet.ui.DialogHelper
import app.wallet.ui.FragmentStoreProducer
import app.wallet.ui.FragmentTransactionMode
import app.wallet.ui.WalletViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlanix.R

/** The sheet adding a card when the user has cards already: add one more (AddCreditCardFragment), or close. */
class AddCardBottomSheet : BottomSheetDialogFragment() {
    /**
     * Created lazily on first access through WalletViewModelFactory, so the first click builds it
     * if nothing has yet.
     */
    private val wallet by createViewModelLazy(SettingsViewModel::class, FragmentStoreProducer(this), factoryProducer = { WalletViewModelFactory(this) })

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var addButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        addButton = Button(context).apply {
            setText(R.string.wallet_manage_add_card)
            setOnClickListener {
                dismiss()
                // AddCreditCardFragment reads "param3" as the card-entry provider and falls back
                // to "Default" when it is absent.
                DialogHelper.showFragment(requireActivity(), AddCreditCardFragment(), Bundle().apply { putString("param3", wallet.addCardParam()) }, FragmentTransactionMode.AddStack)
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(addButton)
            addView(Button(context).apply {
                setText(R.string.cancel)
                setOnClickListener { dismiss() }
            })
        }
    }
}

/** The add-card sheet under the name AddCardAction2 knows it by. */
typealias CouponProductView = AddCardBottomSheet
