/*
 * A Fragment, despite its name, that builds the passcode page in code and sends a completed keypad
 * entry through PasscodeSubmitLambda. PasscodeModel asks for a grant with the wallet's repository,
 * token and user uuid, then publishes either the grant or an error. The error clears the keypad
 * and shows the message. The grant is consumed once and opens the page chosen by destination.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.Color
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.wallet.ui.DialogHelper
import app.wallet.ui.FragmentStoreProducer
import app.wallet.ui.FragmentTransactionMode
import app.wallet.ui.GetGrantContinuation
import app.wallet.ui.KeyboardState
import app.wallet.ui.PasscodeSubmitLambda
import app.wallet.ui.WalletViewModelFactory
import app.wallet.ui.keypad
import com.torlanix.R
import retrofit2.Response

/**
 * The passcode page (= PasscodeFragment): a keypad (KeyboardState) whose full passcode asks the wallet for a grant
 * (passcodeModel); its argument "passcode.destination" names where the grant leads: PayOffline
 * opens the pay-offline page with it. A wrong passcode clears the entry and says so.
 */
class PasscodeViewModel : Fragment() {
    /**
     * Read from the arguments on every access; null when there are no arguments or no such key.
     */
    val destination: String?
        get() = arguments?.getString("passcode.destination")

    /**
     * The shared wallet view model; its repository, token and uuid feed PasscodeModel, and its
     * updateToken receives renewed tokens.
     */
    private val wallet by createViewModelLazy(SettingsViewModel::class, FragmentStoreProducer(this), factoryProducer = { WalletViewModelFactory(this) })

    /** The page's requests. */
    val passcodeModel by viewModels<PasscodeModel> { viewModelFactory { initializer { PasscodeModel(wallet) } } }

    /** Whether the last passcode was refused. */
    var errorShown = false
        /**
         * Changed only by the passcodeError observer.
         */
        private set

    /**
     * onComplete receives the full entry; the keypad can be built only after this property exists.
     */
    val keyboardState = KeyboardState(onComplete = { PasscodeSubmitLambda(this).invoke(it) })

    private lateinit var dots: TextView
    private lateinit var errorText: TextView
    lateinit var forgotButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val keys = keyboardState.keypad(context)
        dots = TextView(context).apply { textSize = 28f }
        errorText = TextView(context).apply {
            setText(R.string.passcode_incorrect)
            setTextColor(Color.RED)
            // Hidden until passcodeError holds a value.
            visibility = View.GONE
        }
        // A forgotten passcode is replaced after an SMS code (WalletVerifyFragment).
        forgotButton = Button(context).apply {
            setText(R.string.passcode_forgot)
            setOnClickListener {
                // AddStack keeps this page below, so going back returns to it.
                DialogHelper.showFragment(requireActivity(), WalletVerifyFragment(), bundleOf("verify.purpose" to "ForgetPasscode"), FragmentTransactionMode.AddStack)
            }
        }
        // Same rendering as the setting page: three digits give "●●●○○○".
        keyboardState.onChange = { dots.text = "●".repeat(it.length).padEnd(6, '○') }
        keyboardState.onChange("")
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(context.getColor(R.color.black_100))
            addView(TextView(context).apply {
                textSize = 20f
                // Only the ModifyPasscode destination gets the modify title; null or any other
                // value gets the enter title.
                setText(if (destination == "ModifyPasscode") R.string.passcode_modify_title else R.string.passcode_enter_title)
            })
            addView(dots)
            addView(errorText)
            addView(keys)
            addView(forgotButton)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Renewed tokens go to the shared wallet so later requests use them.
        observeViewModel(passcodeModel, wallet::updateToken)
        passcodeModel.passcodeError.observe(viewLifecycleOwner) {
            errorShown = it != null
            errorText.visibility = if (it != null) View.VISIBLE else View.GONE
            // A refused passcode clears the entry so it is typed again from the first digit; a
            // null error only hides the message.
            if (it != null) keyboardState.clear()
        }
        passcodeModel.grant.observe(viewLifecycleOwner) { grant ->
            grant ?: return@observe
            // The grant is reset to null before navigating; a re-created view re-observes the last
            // value, and that null is skipped above, so the navigation does not run twice.
            passcodeModel.grant.value = null
            if (destination == "PayOffline") {
                // Replace swaps this page out, so back does not return to the passcode.
                DialogHelper.showFragment(requireActivity(), PayOfflineEntryFragment(), bundleOf("grant.code" to grant.code), FragmentTransactionMode.Replace)
            } else if (destination == "ModifyPasscode") {
                // The grant sets the new passcode (PasscodeSettingFragment).
                DialogHelper.showFragment(requireActivity(), PasscodeSettingFragment(), bundleOf("grantCode" to grant.code), FragmentTransactionMode.PopStackAndAdd)
            } else if (destination == "ConfirmToPay") {
                // The grant confirms the launch's online payment (VerifyAction).
                VerifyAction().apply { arguments = bundleOf("grant.code" to grant.code) }.show(parentFragmentManager, "verify.action")
            } else if (destination == "StoredValue") {
                // The grant pays the top-up (HostActivity, the stored-value page).
                DialogHelper.showFragment(requireActivity(), HostActivity(), bundleOf("grant.code" to grant.code), FragmentTransactionMode.Replace)
            }
        }
    }
}

/** The passcode page's requests: a passcode asks for a grant with the wallet user's token. */
class PasscodeModel(private val wallet: SettingsViewModel) : CollectFlowHelper() {
    /**
     * Holds the last grant until the page consumes it.
     */
    val grant = MutableLiveData<GrantResponse?>()
    /**
     * Null when there is no error, which the page shows by hiding its message.
     */
    val passcodeError = MutableLiveData<ServerErrorCode?>()

    @Suppress("UNCHECKED_CAST")
    suspend fun submitPasscode(code: String) {
        // Clearing first hides the previous message while the new request runs.
        passcodeError.value = null
        // The continuation's first two slots carry the access token and the user's uuid (grantAccess's path).
        val answer = result { GetGrantContinuation(wallet.repository, wallet.token, wallet.userUuid, code).invoke() as Response<GrantResponse> }
        // An API error's code is matched case-insensitively by name, so "passcodeincorrect" gives
        // PasscodeIncorrect, and an unknown code gives SystemError. A token error goes to
        // errorLiveData instead, so the passcode message stays hidden.
        when (answer) {
            is PasscodeCheckResult.Success -> {
                // A grant answer can carry a new access token; without one, the current token is
                // kept.
                answer.data.accessToken?.let { tokenLiveData.value = it }
                grant.value = answer.data
            }
            is PasscodeCheckResult.ApiError -> passcodeError.value = ServerErrorCode.fromCode(answer.error.error.code) ?: ServerErrorCode.SystemError
            is PasscodeCheckResult.TokenError -> errorLiveData.value = answer.error
            is PasscodeCheckResult.Unexpected -> passcodeError.value = ServerErrorCode.SystemError
        }
    }
}
