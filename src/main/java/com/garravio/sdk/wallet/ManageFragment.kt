/*
 * Builds the wallet's manage page as a vertical column with one button per ManageNavigateType
 * value, in the enum's declared order. Each button sends ManageNavigationHandler its type, except
 * MemberCards, which goes through ShowMemberCardsAction. The account is loaded each time the view
 * is created. The buttons are kept in entries, keyed by type.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.wallet.ui.FragmentStoreProducer
import app.wallet.ui.ManageNavigateType
import app.wallet.ui.ShowMemberCardsAction
import app.wallet.ui.WalletViewModelFactory
import com.torlanix.R

/** The wallet's manage page: one entry a place (ManageNavigateType), each led there by ManageNavigationHandler; the user's cards load on opening. */
class ManageFragment : Fragment() {
    val viewModel by createViewModelLazy(SettingsViewModel::class, FragmentStoreProducer(this), factoryProducer = { WalletViewModelFactory(this) })

    /** The entries' buttons, by where they lead. */
    val entries = mutableMapOf<ManageNavigateType, Button>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // This runs on every view creation, including a return from the back stack, so the account
        // is reloaded each time.
        viewModel.loadAccount()
        val labels = mapOf(
            ManageNavigateType.PayOffline to R.string.wallet_manage_pay_offline,
            ManageNavigateType.TradesHistory to R.string.wallet_manage_trades_history,
            ManageNavigateType.Settings to R.string.settings_title,
            ManageNavigateType.MemberCards to R.string.wallet_manage_member_cards,
            ManageNavigateType.CreditCardManage to R.string.wallet_manage_credit_cards,
            ManageNavigateType.AddCreditCard to R.string.wallet_manage_add_card
        )
        val navigate = ManageNavigationHandler(this)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(context.getColor(R.color.black_100))
            isClickable = true
            ManageNavigateType.values().forEach { type ->
                addView(Button(context).apply {
                    // getValue throws if a type has no label, so each new ManageNavigateType value
                    // needs an entry in labels.
                    setText(labels.getValue(type))
                    // For example, PayOffline runs navigate(PayOffline), while MemberCards runs
                    // ShowMemberCardsAction built on the same handler.
                    val open: () -> Unit = if (type == ManageNavigateType.MemberCards) ShowMemberCardsAction(navigate) else { { navigate(type) } }
                    setOnClickListener { open() }
                }.also { entries[type] = it })
            }
        }
    }
}
