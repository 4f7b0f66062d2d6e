/*
 * Shows the stored-value top-up page and binds it to its view model. onCreate registers
 * fragment-result listeners for the passcode grant and the pay result. It then starts the view
 * model with the repository, token and user of the hosting WalletActivity and with the launch
 * intent's stored-value id and type. onCreateView builds every view in code, and onViewCreated
 * connects the view model's LiveData to those views. The one-shot results, viewState and
 * errorState, are reset to null once read, so a new view does not show them again.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.listeners.GrantResultListener
import app.wallet.ui.ApplySettingsLambda
import app.wallet.ui.CardSwitchDialogHandler
import app.wallet.ui.CreditCardConfirm
import app.wallet.ui.DialogHelper
import app.wallet.ui.PayResultListener
import app.wallet.ui.ProgressAnimator
import com.torlanix.R
import events.GrantEvents
import events.ResultEvents

/**
 * The stored-value top-up page, opened by the passcode page for the wallet's
 * "StoredValue" launch with its grant ("grant.code"); the launch's "storedValueId"/"storedValueIdType"
 * name a transaction to check. It takes the passcode screen's grant and the pay page's result. Its
 * views are plain: the deposit limits, the amount with a keypad, the card choice, "top up" and its progress.
 */
class HostActivity : Fragment() {
    /**
     * ViewModelProvider(this) scopes the view model to this fragment, and the lazy delegate
     * creates it on first access.
     */
    val viewModelLazy: Lazy<ViewModel> = lazy { ViewModelProvider(this)[PasscodeSettingErrorCode::class.java] }
    /**
     * Every other member reaches the view model through this cast to StoredValueViewModel.
     */
    val viewModel get() = viewModelLazy.value as StoredValueViewModel
    val settingErrorCode get() = viewModel
    val passcodeState by lazy { MutableLiveData<ViewModel>(viewModel) }
    fun viewModelOf() = viewModel

    /**
     * These views are assigned in onCreateView, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var limitsView: TextView
    lateinit var amountView: TextView
    lateinit var topUpButton: Button
    lateinit var switchCardButton: Button
    lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listeners are registered in onCreate with this fragment as lifecycle owner, so a
        // result arrives once the fragment is started, including after a recreation.
        parentFragmentManager.setFragmentResultListener(GrantEvents.REQUEST_KEY, this, GrantResultListener(this))
        parentFragmentManager.setFragmentResultListener(ResultEvents.REQUEST_KEY, this, PayResultListener(this))
        // Outside a WalletActivity the method returns here, so neither the grant nor start is
        // applied.
        val wallet = (activity as? WalletActivity)?.viewModel ?: return
        arguments?.getString("grant.code")?.let { viewModel.grant = it }
        val intent = requireActivity().intent
        // The id type is matched by enum name, for example "QRCode" gives IdType.QRCode, and a
        // missing or unknown name gives null. start returns at once if it already ran, so a
        // recreated fragment sharing the view model does not load again.
        viewModel.start(
            wallet.repository, wallet.token, wallet.userUuid, intent.getStringExtra("storedValueId"),
            IdType.values().firstOrNull { it.name == intent.getStringExtra("storedValueIdType") },
            arguments?.getBoolean("stored.value.is.online.page") == true
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        limitsView = TextView(context)
        amountView = TextView(context)
        topUpButton = Button(context).apply {
            setText(R.string.stored_value_top_up)
            // topUp returns without a request when no amount has been typed.
            setOnClickListener { viewModel.topUp() }
        }
        switchCardButton = Button(context).apply {
            setText(R.string.stored_value_switch_card)
            setOnClickListener { viewModel.switchCard() }
        }
        progressBar = ProgressBar(context).apply { visibility = View.GONE }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(limitsView)
            addView(amountView)
            "1234567890".forEach { digit ->
                addView(Button(context).apply {
                    text = digit.toString()
                    // Each digit is appended to the typed text, for example "12" followed by a tap
                    // on 5 becomes "125".
                    setOnClickListener { viewModel.amountText.value = viewModel.amountText.value.orEmpty() + digit }
                })
            }
            addView(Button(context).apply {
                setText(R.string.wallet_passcode_delete)
                setOnClickListener { RemoveLastReference(viewModel).invoke() }
            })
            addView(switchCardButton)
            addView(topUpButton)
            addView(progressBar)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val applySettings = ApplySettingsLambda(this)
        viewModel.settingsResponse.observe(viewLifecycleOwner) { applySettings(it) }
        viewModel.screenState.observe(viewLifecycleOwner) { state ->
            val deposit = state.deposit
            // Limits appear only when both lower and upper are present; otherwise the text is
            // blank.
            limitsView.text = if (deposit?.lower != null && deposit.upper != null) getString(R.string.stored_value_limits, deposit.lower.text, deposit.upper.text) else ""
        }
        viewModel.amountText.observe(viewLifecycleOwner) { amountView.text = it }
        val animateProgress = ProgressAnimator(this)
        viewModel.isLoading.observe(viewLifecycleOwner) {
            // Top-up is disabled only while isLoading is true, and a null value counts as not
            // loading.
            topUpButton.isEnabled = it != true
            animateProgress(it)
        }
        // A progress value above 0 shows the bar; 0 or less hides it.
        viewModel.progress.observe(viewLifecycleOwner) { progressBar.visibility = if (it > 0) View.VISIBLE else View.GONE }
        val showCardSwitch = CardSwitchDialogHandler(this)
        // A card choice recreated (rotation) has lost its confirm: it is handed this page's again (the page lists credit cards only).
        (requireActivity().supportFragmentManager.findFragmentByTag("card.switch") as? ListDialog)?.onConfirm = CreditCardConfirm(this)
        viewModel.cardSwitchEvent.observe(viewLifecycleOwner) { showCardSwitch(it) }
        val showResult = WalletResultHandler(this)
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            state ?: return@observe
            // The value is cleared before the result is shown, so a later observer does not replay
            // it; the null that this produces hits the early return.
            viewModel.viewState.value = null
            showResult(state)
        }
        viewModel.errorState.observe(viewLifecycleOwner) { error ->
            error ?: return@observe
            viewModel.errorState.value = null
            // DepositLimitExceeded gets its own message, and every other error state shows the
            // generic system description.
            showErrorMessage(getString(if (error == ErrorState.DepositLimitExceeded) R.string.stored_value_deposit_limit else R.string.error_dialog_system_description))
        }
    }

    fun showErrorMessage(message: String) = DialogHelper.show(requireActivity(), message) {}
}
