/*
 * Serves two screens from one class, picked by whether useCase was set before the view is made:
 * the SMS step's two buttons, or the pay-offline page built in code. On the pay-offline path,
 * onViewCreated subscribes to PayOfflineViewModel. Its state redraws the QR code, countdown and
 * card rows, and its error, result, passcode and add-card signals each open another screen. That
 * view model is built lazily from the activity's SettingsViewModel and seeded with the passcode
 * page's grant, so it is first touched only once the fragment is attached.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.ui.click.ClickActionListener
import app.ui.click.ClickDispatcher
import app.wallet.ui.BaseModel
import app.wallet.ui.DialogHelper
import app.wallet.ui.ErrorDialogHandler
import app.wallet.ui.FragmentStoreProducer
import app.wallet.ui.FragmentTransactionMode
import app.wallet.ui.IndexCallback
import app.wallet.ui.OpenOfflinePayPasscodeAction
import app.wallet.ui.PayOfflineState
import app.wallet.ui.SelectCreditCardAction
import app.wallet.ui.UseCase
import app.wallet.ui.UseCaseViewModel
import app.wallet.ui.WalletViewModelFactory
import app.wallet.ui.finishWallet
import com.garravio.sdk.wallet.data.paytype.PayType
import com.torlanix.R

/**
 * A wallet step (= WalletFragment2, PayOfflineEntryFragment). Given a [useCase] it is the SMS step
 * shown as a dialog: ask for a code by SMS, or close. Otherwise it is the pay-offline page, opened
 * with the passcode page's grant ("grant.code"): the pay code of the chosen pay type and card as a
 * QR image with its countdown (PayOfflineViewModel), the pay types and cards to switch to, and the
 * paid or failed result when the till charges the code.
 */
class WalletFragment : DialogFragment() {
    /** The step's view model, made on first use; the SMS request and the pay type can be asked of the holder too. */
    inner class ViewModelHolder(make: () -> UseCaseViewModel<*>) : Lazy<UseCaseViewModel<*>> by lazy(make) {
        /**
         * Reading value runs the holder's factory on first use, and that factory reads useCase.
         * Call this only after useCase is set, or the lateinit access throws.
         */
        fun requestSmsChannel() = UseCaseViewModel.requestSmsChannel(value)
        /**
         * Goes to the pay-offline view model, not to the holder's own value, so it never builds
         * the UseCaseViewModel and needs no useCase.
         */
        fun selectPayType(payType: PayType) = payOfflineViewModelOf().selectPayType(payType)
    }

    /**
     * Kept in memory, not in the arguments. Whether it is set is the only switch between the SMS
     * step and the pay-offline page in both onCreateView and onViewCreated.
     */
    lateinit var useCase: UseCase<BaseModel>
    val viewModel = ViewModelHolder { UseCaseViewModel(useCase) }
    lateinit var smsButton: Button
    lateinit var closeButton: Button

    /** The grant the passcode page gave. */
    val grantCode: String?
        get() = arguments?.getString("grant.code")

    /** The wallet's shared view model (the activity's). */
    val walletViewModel by createViewModelLazy(SettingsViewModel::class, FragmentStoreProducer(this), factoryProducer = { WalletViewModelFactory(this) })

    /**
     * Built on first access and scoped to this fragment, so it outlives a configuration change and
     * its initializer runs once. The repository, token and user uuid are read from the activity's
     * view model at that moment, and the grant is copied in only then.
     */
    private val payOffline by viewModels<PayOfflineViewModel> {
        viewModelFactory {
            initializer {
                PayOfflineViewModel(walletViewModel.repository, walletViewModel.token, WalletUser(walletViewModel.userUuid))
                    .also { it.paymentCode = grantCode }
            }
        }
    }

    fun payOfflineViewModelOf(): PayOfflineViewModel = payOffline

    lateinit var qrImage: ImageView
    lateinit var payCodeText: TextView
    lateinit var countdownText: TextView
    lateinit var storedValueButton: Button
    lateinit var creditCardButton: Button
    lateinit var cardList: LinearLayout
    lateinit var regenerateButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no use case, smsButton and closeButton are never assigned.
        if (!::useCase.isInitialized) return payOfflineView()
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

    /**
     * Assigns every view that render writes to. render runs only from the state observer added in
     * onViewCreated, after this, so those lateinit fields are set by then.
     */
    private fun payOfflineView(): View {
        val context = requireContext()
        storedValueButton = Button(context).apply {
            setText(R.string.pay_offline_stored_value)
            // Stored value is picked through the holder straight into the view model, whereas the
            // credit-card button goes through SelectCreditCardAction.
            setOnClickListener { viewModel.selectPayType(PayType.StoredValue) }
        }
        creditCardButton = Button(context).apply {
            setText(R.string.pay_offline_credit_card)
            setOnClickListener { SelectCreditCardAction(this@WalletFragment).invoke() }
        }
        cardList = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        qrImage = ImageView(context)
        payCodeText = TextView(context)
        countdownText = TextView(context)
        regenerateButton = Button(context).apply {
            setText(R.string.pay_offline_regenerate)
            setOnClickListener { payOffline.generatePayCode() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(context.getColor(R.color.black_100))
            addView(LinearLayout(context).apply {
                addView(storedValueButton)
                addView(creditCardButton)
            })
            addView(cardList)
            // LayoutParams sizes are in pixels, so the QR image is 480 by 480 px whatever the
            // screen density.
            addView(qrImage, LinearLayout.LayoutParams(480, 480))
            addView(payCodeText)
            addView(countdownText)
            addView(regenerateButton)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (::useCase.isInitialized) return
        observeViewModel(payOffline, walletViewModel::updateToken)
        // Tied to viewLifecycleOwner, so each observer goes away with the view and a new view gets
        // fresh ones. Each new observer first receives the LiveData's current value.
        payOffline.state.observe(viewLifecycleOwner) { render(it) }
        payOffline.payErrorLive.observe(viewLifecycleOwner) { error ->
            error ?: return@observe
            payOffline.resetTransientState()
            ErrorDialogHandler(this).invoke(error)
        }
        payOffline.loadingStateLive.observe(viewLifecycleOwner) { result ->
            result ?: return@observe
            payOffline.resetTransientState()
            OfflineResultHandler2(this).invoke(result)
        }
        payOffline.passcodeRequiredLive.observe(viewLifecycleOwner) { required ->
            if (required == true) {
                // Set back to false before opening the passcode page. LiveData hands its last
                // value to each new observer, so a true left in place would open the page again
                // when the view is recreated.
                payOffline.passcodeRequiredLive.value = false
                OpenOfflinePayPasscodeAction(this).invoke()
            }
        }
        payOffline.addCreditCardRequestedLive.observe(viewLifecycleOwner) { requested ->
            if (requested == true) {
                // The add-card page gets walletViewModel.addCardParam() as "param3". Unlike the
                // error and result observers, the reset here comes after the page is shown.
                DialogHelper.showFragment(requireActivity(), AddCreditCardFragment(), Bundle().apply { putString("param3", walletViewModel.addCardParam()) }, FragmentTransactionMode.AddStack)
                payOffline.resetTransientState()
            }
        }
    }

    /** Shows the pay code, its countdown and the chosen pay type's cards. */
    private fun render(state: PayOfflineState) {
        // A null image clears the QR view rather than leaving the old code on screen.
        qrImage.setImageBitmap(state.payImage?.asAndroidBitmap())
        payCodeText.text = state.payCode.orEmpty()
        countdownText.text = state.countdown.orEmpty()
        regenerateButton.visibility = if (state.canRegeneratePayCode) View.VISIBLE else View.GONE
        storedValueButton.isSelected = state.type == PayType.StoredValue
        creditCardButton.isSelected = state.type == PayType.CreditCard
        // Each state rebuilds the rows from nothing; without this, rows from earlier states would
        // pile up under the new ones.
        cardList.removeAllViews()
        // Each row is a triple of label, chosen and select. A pay type whose block is null gives
        // null, which orEmpty turns into no rows. For example, with three stored-value cards and
        // currentCardIndex 1, only the second row is chosen.
        val rows = when (state.type) {
            PayType.StoredValue -> state.storedValue?.let { stored ->
                stored.cards.orEmpty().mapIndexed { index, card ->
                    Triple("${card.cardNumber}  ${formatCurrency(card.amount, card.currency)}", index == stored.currentCardIndex) { stored.onSelect(index) }
                }
            }
            // The label is the card type, a space, the second half, two spaces, then the first
            // half; a null cardType leaves it starting with a space.
            PayType.CreditCard -> state.creditCard?.let { credit ->
                credit.cards.orEmpty().mapIndexed { index, card ->
                    Triple("${card.cardType ?: ""} ${card.secondHalf}  ${card.firstHalf}", index == credit.currentCardIndex, IndexCallback(credit, index))
                }
            }
        }
        rows.orEmpty().forEach { (label, chosen, select) ->
            cardList.addView(Button(requireContext()).apply {
                text = label
                isSelected = chosen
                // The chosen card's row is disabled, so only another card can be tapped.
                isEnabled = !chosen
                setOnClickListener { select() }
            })
        }
    }

    /** The expired code's dialog: a new code, while the grant stands (else the passcode is asked again). */
    fun checkRegisterStatus() = payOffline.generatePayCode()

    /** The empty card list's dialog: add a card. */
    fun goCreditCardVerifies() = payOffline.initialState.creditCard?.onAddCard?.invoke()

    /** The empty card list's dialog: back to the app. */
    fun returnWallet() = requireActivity().finishWallet()

    companion object {
        // Hands outside code the pay-offline view model. The first access builds it, which needs
        // the fragment attached, since it reads the activity's view model.
        fun viewModelOf(fragment: WalletFragment) = fragment.payOfflineViewModelOf()
    }
}

typealias WalletFragment2 = WalletFragment
