/*
 * Lists the user's credit cards in a Compose list under an edit button and passes list actions to
 * CreditCardManageViewModel. Selecting a card calls setDefault. Removing a card takes two steps:
 * onItemRemove puts the item into pendingResult, and that LiveData's observer opens a confirmation
 * dialog whose OK calls removePending. The card view model is built on the shared wallet view
 * model. The edit state sits in stateHolder, and the edit button and every list item read it.
 */
package com.garravio.sdk.wallet

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.wallet.ui.CreditCardManageItem
import app.wallet.ui.CreditCardManageViewModel
import app.wallet.ui.FragmentStoreProducer
import app.wallet.ui.ItemStateHolder
import app.wallet.ui.LazyCardItems
import app.wallet.ui.WalletViewModelFactory
import com.torlanix.R

/**
 * The card management page: the user's credit cards (getCreditCards); a card opens its instalments
 * (NavigateToInstallmentReference), another can be made the default, and while editing a card can
 * be removed after a confirmation (its cancel: ActivityResetAction).
 */
class CreditCardManageFragment : Fragment() {
    /**
     * FragmentStoreProducer(this) supplies the store, so that producer decides which owner this
     * view model is shared with.
     */
    private val wallet by createViewModelLazy(SettingsViewModel::class, FragmentStoreProducer(this), factoryProducer = { WalletViewModelFactory(this) })
    /**
     * The factory captures wallet, so the first access to cardModel also creates wallet.
     */
    private val cardModel by viewModels<CreditCardManageViewModel> { viewModelFactory { initializer { CreditCardManageViewModel(wallet) } } }
    val stateHolder = ItemStateHolder()
    /**
     * Only the most recent confirmation is held here, so onDestroyView can dismiss it.
     */
    private var removeDialog: AlertDialog? = null

    fun getViewModel() = cardModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Cards are loaded only on a first creation; a recreated page keeps the data the surviving
        // view model already holds.
        if (savedInstanceState == null) cardModel.load()
        observeViewModel(cardModel, wallet::updateToken)
        // The observer is tied to the view's lifecycle, and a null value does nothing.
        cardModel.pendingResult.observe(viewLifecycleOwner) { item ->
            item ?: return@observe
            // The message shows the last four elements of creditCardDigits joined with no
            // separator, for example digits ending 1,2,3,4 give "1234". The dialog cannot be
            // cancelled, so the user must press OK or cancel.
            removeDialog = AlertDialog.Builder(context)
                .setMessage(getString(R.string.wallet_card_remove_confirm, item.creditCardDigits.takeLast(4).joinToString("")))
                .setCancelable(false)
                .setPositiveButton(R.string.ok) { _, _ -> cardModel.removePending() }
                .setNegativeButton(R.string.cancel) { _, _ -> ActivityResetAction(this).invoke(requireActivity()) }
                .show()
        }
        // The composition is disposed when the view tree's lifecycle is destroyed, so it ends
        // together with this fragment's view.
        val list = ComposeView(context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The list starts empty until creditCardItems first emits a value.
                val items by cardModel.creditCardItems.observeAsState(arrayListOf())
                // The item renderer is rebuilt on each recomposition with the current items and
                // the shared stateHolder.
                val cardItems = LazyCardItems(items, stateHolder, NavigateToInstallmentReference(this@CreditCardManageFragment), ::onItemSelect, ::onItemRemove)
                LazyColumn {
                    items(items.size) { index -> with(cardItems) { Item(index) } }
                }
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(context.getColor(R.color.black_100))
            // A clickable root takes the touches itself, so they do not reach views behind this
            // page.
            isClickable = true
            addView(Button(context).apply {
                setText(R.string.wallet_card_edit)
                setOnClickListener { stateHolder.state = !stateHolder.state }
            })
            addView(list)
        }
    }

    override fun onDestroyView() {
        // The dialog is dismissed before the view goes away, so it does not outlive the window it
        // was shown in.
        removeDialog?.dismiss()
        removeDialog = null
        super.onDestroyView()
    }

    fun onItemSelect(item: CreditCardManageItem) = cardModel.setDefault(item)

    fun onItemRemove(item: CreditCardManageItem) {
        // Setting this value on the main thread triggers the pendingResult observer above, which
        // shows the confirmation.
        cardModel.pendingResult.value = item
    }
}
