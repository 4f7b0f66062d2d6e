/*
 * Holds the register and reset-password page. The fragment shows the phone from its arguments and
 * wires the password field and finish button to listeners that hold the fragment. It then asks the
 * presenter for the password length rule, which lands in the view model for the rule-text updater.
 * register checks the password length against that rule, then sends the phone, code and password.
 * API3501 finishes the login, and any other answer shows the server message in a dialog. The plain
 * classes carry route and consent data.
 */
package com.torlanix.module.login.fragments

import afterlogin.AfterLoginHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.login.listener.PasswordLengthRuleUpdater
import app.login.listener.PasswordSubmitClickListener
import app.login.listener.RegisterButtonToggleWatcher
import app.rx.DisposableHolder
import auth.LoginCallback
import com.torlanix.R
import com.torlanix.data.model.login.RegexNumbers
import config.AppConfig
import kotlinx.coroutines.launch
import login.LoginRequestParams
import results.ResultHolder
import uiutil.SimpleDialogHelper

/** The phone and page the register route carries. */
class RegisterInfo(val countryCode: String, val countryId: Int, val cellPhone: String, val isPhoneVerified: Boolean, val isThirdPartyRegister: Boolean)

/** The register page's consents (main and extra options). */
class OptionsStatus(val isMainOptionChecked: Boolean, val isExtraOptionChecked: Boolean)

class OptionsCheckGroup(val optionsStatus: OptionsStatus)

class LoginRegisterViewModel : ViewModel() {
    /**
     * Stays null until the rule arrives, or when the call yields null.
     */
    val passwordLengths = MutableLiveData<RegexNumbers?>()
}

/**
 * Registers the phone that the SMS code went to (or resets its password): the code and the new
 * password sign the member in.
 */
class LoginRegisterPresenter(private val fragment: LoginRegisterFragment) {
    /**
     * One request helper per presenter. It reads the shop and app ids when the presenter, and so
     * the fragment, is created.
     */
    private val repo = LoginRequestParams(AppConfig.getShopId(), AppConfig.getAppId(), ResultHolder())

    fun loadPasswordRule() {
        // viewLifecycleOwner throws if no view exists, so this must run after the view is created,
        // as onViewCreated does.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            try {
                // On failure the error is reported and the rule keeps its previous value.
                fragment.getViewModel().passwordLengths.value = repo.getPasswordRule()
            } catch (e: Throwable) {
                app.rx.ErrorReporter.report(e)
            }
        }
    }

    fun register(
        countryCode: String, countryId: Int, cellPhone: String, password: CharSequence, isPhoneVerified: Boolean,
        mainOption: Boolean, extraOption1: Boolean?, extraOption2: Boolean?, extraOption3: Boolean?,
        isThirdPartyRegister: Boolean, lengths: RegexNumbers,
    ) {
        // Example: with a minimum of 8 and a maximum of 20, a password of 7 or 21 characters shows
        // the length dialog and sends nothing, while 8 through 20 go on.
        if (password.length < lengths.minNumber || password.length > lengths.maxNumber) {
            SimpleDialogHelper.showTitledDialog(fragment.requireContext(), "", fragment.getString(R.string.passwd_rules_length, lengths.minNumber.toString(), lengths.maxNumber.toString()), login.LoadingEvent(), null)
            return
        }
        // The activity is taken before launching, so the callback and the after-login helper use
        // the activity from the moment of the tap.
        val activity = fragment.getHostActivity()
        val callback = LoginCallback(activity)
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The code is read from the page's code field when the coroutine runs.
                val result = repo.register(countryCode, cellPhone, fragment.verifyCode, password.toString(), callback)
                // API3501 counts as success. Any other code leaves the member on this page with
                // the server's message.
                if (result.ReturnCode == "API3501") {
                    AfterLoginHelper(activity, AppConfig.getShopId(), DisposableHolder()).onLoginSucceeded(callback, "")
                } else {
                    SimpleDialogHelper.showTitledDialog(activity, "", result.Message ?: "", login.LoadingEvent(), null)
                }
            } catch (e: Throwable) {
                app.rx.ErrorReporter.report(e)
            }
        }
    }
}

class LoginRegisterFragment : AbstractLoginFragment() {
    lateinit var passwordLengthRule: TextView
    lateinit var mEtInputPassword: EditText
    lateinit var mBtnDisable: View
    lateinit var mBtnFinishRegister: View
    private lateinit var codeInput: EditText
    var optionsCheckGroup: OptionsCheckGroup? = null
    /**
     * Created with the fragment, so the presenter's request helper exists before any view does.
     */
    val mLoginRegisterPresenter = LoginRegisterPresenter(this)

    /**
     * Reads the code field, which is lateinit, so this throws before onViewCreated.
     */
    val verifyCode: String get() = codeInput.text.toString()

    /**
     * ViewModelProvider(this) gives back the same instance for the fragment's life, so each call
     * reaches the model that the rule was written to.
     */
    fun getViewModel(): LoginRegisterViewModel = ViewModelProvider(this)[LoginRegisterViewModel::class.java]

    /**
     * isPhoneVerified is the negation of isSetPassword, which defaults to true. A page opened
     * without that flag therefore counts as not verified. A missing countryCode or cellPhone
     * becomes empty, and a missing countryId becomes 0.
     */
    fun getRegisterInfo(): RegisterInfo {
        val args = requireArguments()
        return RegisterInfo(
            args.getString("countryCode") ?: "", args.getInt("countryId"), args.getString("cellPhone") ?: "",
            !args.getBoolean("isSetPassword", true), args.getBoolean("isThirdPartyRegister"),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_register, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val info = getRegisterInfo()
        // For example, countryCode "1" and cellPhone "5550100" show as "+1 5550100".
        view.findViewById<TextView>(R.id.login_register_phone).text = "+${info.countryCode} ${info.cellPhone}"
        codeInput = view.findViewById(R.id.login_register_code)
        passwordLengthRule = view.findViewById(R.id.login_register_rule)
        mEtInputPassword = view.findViewById(R.id.login_register_password)
        mBtnDisable = view.findViewById(R.id.login_register_disabled)
        mBtnFinishRegister = view.findViewById(R.id.login_register_finish)
        mEtInputPassword.addTextChangedListener(RegisterButtonToggleWatcher(this))
        mBtnFinishRegister.setOnClickListener(PasswordSubmitClickListener(this))
        // Observed with the view's lifecycle, so a recreated view registers a fresh updater and
        // the old one stops getting updates.
        getViewModel().passwordLengths.observe(viewLifecycleOwner, PasswordLengthRuleUpdater(this))
        // Runs after the observer is in place, so the loaded rule reaches the rule text.
        mLoginRegisterPresenter.loadPasswordRule()
    }
}
