package com.garravio.sdk.wallet

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.wallet.ui.BaseModel
import app.wallet.ui.DialogHelper
import app.wallet.ui.ForgetPasscodeUseCase
import app.wallet.ui.FragmentTransactionMode
import app.wallet.ui.ViewModelFactory
import app.wallet.ui.VerifyViewModel
import app.wallet.ui.WalletApi
import com.torlanix.R

/**
 * The SMS verify page (BaseVerifyFragment): "verify.purpose" ForgetPasscode sends the code for a
 * forgotten passcode, and its grant opens the passcode setting page to set a new one; otherwise
 * the code verifies the phone number "param1" and the page closes. The first code goes when the
 * page opens.
 */
class WalletVerifyFragment : BaseVerifyFragment2<BaseModel, BaseModel>() {
    private val forgetPasscode get() = arguments?.getString("verify.purpose") == "ForgetPasscode"

    private val pageModel by viewModels<VerifyViewModel<BaseModel, BaseModel>> {
        val wallet = viewModel.value
        val api = WalletApi(wallet.repository, wallet.token, UserAccount(wallet.userUuid))
        ViewModelFactory(if (forgetPasscode) ForgetPasscodeUseCase(api, wallet.repository, wallet.token, wallet.userUuid) else api)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            pageModel.target = arguments?.getString("param1") ?: ""
            pageModel.resendVerification()
        }
    }

    override fun resolveTitle(title: String): String =
        getString(if (forgetPasscode) R.string.wallet_forget_passcode_title else R.string.wallet_verify_phone_title)

    override fun handleVerifyData(verifyData: BaseModel) {
        pageModel.result.value = null
        if (verifyData is GrantResponse) {
            DialogHelper.showFragment(requireActivity(), PasscodeSettingFragment(), bundleOf("grantCode" to verifyData.code, "passcode.reset" to true), FragmentTransactionMode.PopStackAndAdd)
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    override fun getVerifyViewModel(): VerifyViewModel<BaseModel, BaseModel> = pageModel
}
