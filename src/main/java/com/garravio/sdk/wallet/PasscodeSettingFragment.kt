/*
 * Builds the passcode-setting screen in code as a vertical stack of title, dot row, error line and
 * keypad, all driven by a PasscodeSettingViewModel. That view model's handler is made from the
 * shared wallet view model's repository, token and user uuid, and reads this fragment's arguments.
 * Key presses go to the view model's keyboard state. The view model's step picks the title and
 * closes the page, and its error picks the message.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import app.wallet.ui.FragmentStoreProducer
import app.wallet.ui.PasscodeError
import app.wallet.ui.PasscodeSettingHandler
import app.wallet.ui.PasscodeSettingViewModel
import app.wallet.ui.UseCaseViewModelFactory2
import app.wallet.ui.WalletViewModelFactory
import app.wallet.ui.keypad
import com.torlanix.R

/**
 * The passcode setting page: a new passcode, entered twice on a keypad, is set with the grant of
 * its arguments ("grantCode"): after a forgotten passcode ("passcode.reset") it replaces it, else
 * it is set in place of the one the passcode page checked. The page closes once the wallet took it.
 */
class PasscodeSettingFragment : androidx.fragment.app.Fragment() {
    /**
     * Built lazily through FragmentStoreProducer and WalletViewModelFactory; settingModel reads
     * its repository, token and userUuid when it is first created.
     */
    private val wallet by createViewModelLazy(SettingsViewModel::class, FragmentStoreProducer(this), factoryProducer = { WalletViewModelFactory(this) })

    val settingModel by viewModels<PasscodeSettingViewModel<PasscodeError>> {
        // Runs at settingModel's first access, so arguments must already be set; parseArguments
        // takes the grant from them before the handler is used.
        UseCaseViewModelFactory2(PasscodeSettingHandler(wallet.repository, wallet.token, UserAccount(wallet.userUuid)).apply { parseArguments(requireArguments()) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Set again on each view creation; a missing key gives false, so the page then sets rather
        // than resets.
        settingModel.reset = requireArguments().getBoolean("passcode.reset")
        val keyboard = settingModel.keyboardState
        val title = TextView(context).apply { textSize = 20f }
        val dots = TextView(context).apply { textSize = 28f }
        val errorText = TextView(context).apply { setTextColor(Color.RED) }
        // Index 11 removes the last digit; every other index is passed to press.
        val keys = keyboard.keypad(context) { index -> if (index == 11) RemoveLastReference2(settingModel).invoke() else keyboard.press(index) }
        // Filled dots for entered digits, hollow up to six: two digits give "●●○○○○".
        keyboard.onChange = { dots.text = "●".repeat(it.length).padEnd(6, '○') }
        // Draws six hollow dots before any key is pressed.
        keyboard.onChange("")
        settingModel.settingState.observe(viewLifecycleOwner) { step ->
            title.text = PasscodeTitleProvider(this).invoke(step == PasscodeSettingViewModel.SettingStep.Confirm)
            // ReadyToSet means the wallet took the passcode, so the page leaves the back stack.
            if (step == PasscodeSettingViewModel.SettingStep.ReadyToSet) parentFragmentManager.popBackStack()
        }
        settingModel.passcodeError.observe(viewLifecycleOwner) { error ->
            errorText.text = when (error) {
                // A null error clears the message.
                null -> ""
                PasscodeError.PasscodeConfirmedIncorrect -> getString(R.string.passcode_confirmed_incorrect)
                PasscodeError.PasscodeInvalid -> getString(R.string.passcode_invalid)
                else -> getString(R.string.error_dialog_system_description)
            }
        }
        // Hands wallet::updateToken as the token callback so the shared wallet keeps the renewed
        // token.
        observeViewModel(settingModel, wallet::updateToken)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(context.getColor(R.color.black_100))
            // A clickable root consumes touches so they do not reach views beneath this page.
            isClickable = true
            addView(title)
            addView(dots)
            addView(errorText)
            addView(keys)
        }
    }
}
