/*
 * The confirm-to-pay sheet is a DialogFragment built in code. When it is created, it registers a
 * payment result listener. On view creation it reads the payment code from the activity's
 * "paymentUrl". Only under WalletActivity with a code does it link ConfirmToPayViewModel to the
 * shared wallet, observe its LiveData and load. Each payMethods change rebuilds the method
 * buttons. A back-stack listener shows the sheet again when the top-up page leaves, and dismissal
 * after a paid payment opens the return address.
 */
package com.garravio.sdk.wallet

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.listeners.PaymentResultListener
import app.wallet.ui.DialogHelper
import app.wallet.ui.ErrorDialogCloseAction
import app.wallet.ui.FragmentTransactionMode
import app.wallet.ui.FragmentStoreProducer
import app.wallet.ui.InstallmentPayMethod
import app.wallet.ui.PayMethod
import app.wallet.ui.ReloadOnTrueLambda
import app.wallet.ui.WalletViewModelFactory
import com.torlanix.R
import events.ResultEvents
import kotlinx.coroutines.launch
import walletsdk.CardPayMethod

/**
 * The confirm-to-pay sheet ([session]): the pending online payment that the wallet was launched for
 * ("paymentUrl", its `code`), the methods that can pay it with a card's instalments, then the
 * payment (ConfirmToPayCoroutine) with the passcode's grant ("grant.code"). A paid payment ends the
 * wallet with the payment's return address. A card can be added (AddCardAction2), the stored value
 * topped up (HostActivity as the online page; its success reloads the methods, ReloadOnTrueLambda).
 */
class VerifyAction : DialogFragment() {
    /**
     * Scoped to this dialog, so the view model and its loaded payment survive re-creation.
     */
    val viewModelLazy: Lazy<ViewModel> = lazy { ViewModelProvider(this)[ConfirmToPayViewModel::class.java] }
    internal val confirmModel get() = viewModelLazy.value as ConfirmToPayViewModel

    /** The wallet's own view model (settings, cards, token). */
    val viewModel = createViewModelLazy(SettingsViewModel::class, FragmentStoreProducer(this), factoryProducer = { WalletViewModelFactory(this) })
    /**
     * The sheet is this dialog itself.
     */
    val session: DialogFragment get() = this

    /** The methods' buttons, then the chosen card's instalment buttons. */
    lateinit var methods: LinearLayout
    lateinit var payButton: Button
    lateinit var order: TextView
    lateinit var addCardButton: Button
    /**
     * Kept so onDestroyView can remove exactly the listener added in onViewCreated.
     */
    private var pagesListener: FragmentManager.OnBackStackChangedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so the listener is removed when the sheet is
        // destroyed.
        parentFragmentManager.setFragmentResultListener(ResultEvents.REQUEST_KEY, this, PaymentResultListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        order = TextView(context)
        methods = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        payButton = Button(context).apply {
            setText(R.string.wallet_pay_confirm)
            // Runs in the view model's scope, so paying continues while the dialog changes; a
            // missing grant is sent as an empty string.
            setOnClickListener { confirmModel.viewModelScope.launch { ConfirmToPayCoroutine(confirmModel, confirmModel.grant.orEmpty()).pay() } }
        }
        // Takes the "code" query parameter, else the last path segment: a path ending in "/abc"
        // with no code parameter gives "abc"; no paymentUrl gives null.
        val code = requireActivity().intent.getStringExtra("paymentUrl")?.let { Uri.parse(it) }?.let { it.getQueryParameter("code") ?: it.lastPathSegment }
        // Without WalletActivity or a code, nothing is observed or loaded and the sheet shows
        // empty views.
        if (activity is WalletActivity && code != null) {
            confirmModel.wallet = viewModel.value
            // wallet and grant must be set before load and before pay read them.
            confirmModel.grant = arguments?.getString("grant.code")
            observeViewModel(confirmModel) { viewModel.value.updateToken(it) }
            // A null pending payment clears the order text; the merchant name comes from
            // pendingPayment and is empty when absent.
            confirmModel.pendingData.observe(this) { pending ->
                order.text = pending?.let { getString(R.string.wallet_pay_order, confirmModel.pendingPayment.value?.merchantName.orEmpty(), it.formattedAmount, it.expiryDisplayDate) }
            }
            confirmModel.payMethods.observe(this) { showMethods(it?.methods.orEmpty()) }
            // Only a true loading state disables paying; false or null enables it.
            confirmModel.loading.observe(this) { payButton.isEnabled = it != true }
            confirmModel.errorCode.observe(this) { error ->
                error ?: return@observe
                // The error is cleared before the dialog is shown, so it is shown only once.
                confirmModel.errorCode.value = null
                // TransactionExist has its own message; every other code gets the system message.
                val message = if (error == PayErrorCode.TransactionExist) R.string.wallet_pay_transaction_exist else R.string.error_dialog_system_description
                DialogHelper.showErrorDialog(requireActivity(), getString(message), ErrorDialogCloseAction)
            }
            confirmModel.cardsState.observe(this) { state ->
                when (state) {
                    is CardsState.Success -> DialogHelper.show(requireActivity(), getString(R.string.wallet_pay_paid, state.orderAmount, confirmModel.receiptNumber.orEmpty()), ActivityActionHandler(this))
                    is CardsState.Failed -> DialogHelper.showErrorDialog(requireActivity(), state.message ?: getString(R.string.error_dialog_system_description), ErrorDialogCloseAction)
                    is CardsState.Error -> DialogHelper.showErrorDialog(requireActivity(), state.message ?: getString(R.string.error_dialog_system_description), ErrorDialogCloseAction)
                    // A null state shows nothing.
                    null -> {}
                }
            }
            // Loads only on first creation; after re-creation the view model already holds the
            // payment.
            if (savedInstanceState == null) confirmModel.load(code)
            // Cards load on each view creation so the method list reflects added cards.
            viewModel.value.loadAccount()
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(order)
            addView(methods)
            addCardButton = Button(context).apply {
                setText(R.string.wallet_manage_add_card)
                setOnClickListener { AddCardAction2(this@VerifyAction).invoke() }
            }
            addView(addCardButton)
            addView(payButton)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setStoredValueResultListener(ReloadOnTrueLambda(this))
        // The sheet shows again once the top-up page is gone.
        val pages = requireActivity().supportFragmentManager
        // When no HostActivity fragment remains in the activity's manager, the sheet hidden for
        // the top-up is shown again.
        val listener = FragmentManager.OnBackStackChangedListener { if (pages.fragments.none { it is HostActivity }) dialog?.show() }
        pagesListener = listener
        pages.addOnBackStackChangedListener(listener)
    }

    override fun onDestroyView() {
        // Removes the listener from the activity's manager, where it would otherwise outlive this
        // view.
        pagesListener?.let { activity?.supportFragmentManager?.removeOnBackStackChangedListener(it) }
        pagesListener = null
        super.onDestroyView()
    }

    /** One button a method (a chosen one marked), then the chosen card's instalment counts. */
    private fun showMethods(list: List<PayMethod>) {
        // The whole list is rebuilt on every change, so selection marks and instalment rows match
        // the latest methods.
        methods.removeAllViews()
        val select = SelectMethodReference(confirmModel)
        list.forEach { method ->
            val label = when (method) {
                is InstallmentPayMethod -> "${method.cardId.orEmpty()} ${method.maskedNumber.replace(" ", "")} ${method.expiryDate.orEmpty()}"
                is CardPayMethod -> "${method.title} ${method.amount.formatCurrency(method.currency)}"
                else -> method.id
            }
            methods.addView(Button(requireContext()).apply {
                // The chosen method is marked with a leading tick.
                text = if (method.isSelected) "✓ $label" else label
                // Tags carry the method id, and "id/top.up" or "id/count" for the extra rows.
                tag = method.id
                isEnabled = method.isEnabled
                setOnClickListener { select(method) }
            })
            if (method is CardPayMethod) {
                methods.addView(Button(requireContext()).apply {
                    setText(R.string.stored_value_top_up)
                    tag = "${method.id}/top.up"
                    setOnClickListener {
                        // hide keeps the dialog and its state without dismissing, so onDismiss
                        // does not run; the back-stack listener shows it again.
                        dialog?.hide()
                        // The grant may be null here; the top-up page is told it is opened from
                        // the online payment.
                        val args = bundleOf("grant.code" to confirmModel.grant, "stored.value.is.online.page" to true)
                        DialogHelper.showFragment(requireActivity(), HostActivity(), args, FragmentTransactionMode.AddStack)
                    }
                })
            }
            // Instalments are listed only under the selected card: counts 3 and 6 with 6 chosen
            // give buttons "3" and "✓ 6", tagged id/3 and id/6.
            if (method is InstallmentPayMethod && method.isSelected) {
                method.installments.orEmpty().forEach { count ->
                    methods.addView(Button(requireContext()).apply {
                        val label = getString(R.string.wallet_pay_installments, count)
                        text = if (count == method.installmentSelection) "✓ $label" else label
                        tag = "${method.id}/$count"
                        setOnClickListener { confirmModel.selectInstallment(method, count) }
                    })
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Nothing happens when the sheet is no longer attached to an activity.
        val activity = activity ?: return
        // Only a paid payment opens the return address, and an absent returnUrl is passed as an
        // empty string.
        if (confirmModel.cardsState.value is CardsState.Success) {
            DialogHelper.openPage(activity, RedirectType.Redirect, confirmModel.pendingPayment.value?.returnUrl.orEmpty())
        }
    }
}
