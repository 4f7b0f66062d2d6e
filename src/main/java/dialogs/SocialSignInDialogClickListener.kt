/*
 * Dialog click handler whose type picks the action. Type 0 runs a behavior's optional
 * positive-click lambda, and any other type completes registration for a
 * SocialSignInRegisterFragment. For registration it dismisses the dialog, reads the login type and
 * the phone input presenter's country code, country id and number, raises the view model's loading
 * flag, and launches the matching register call in viewModelScope. Login types other than phone or
 * social sign-in only log an error.
 */
package dialogs

import android.content.DialogInterface
import android.util.Log

import androidx.lifecycle.viewModelScope

import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment

import kotlinx.coroutines.launch

import o2.LoginType

internal class SocialSignInDialogClickListener(private val target: Any, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val dialogBehavior = target as DialogHelper.DialogBehavior
                dialogBehavior.onPositiveClick?.invoke()
            }
            else -> {
                val fragment = target as SocialSignInRegisterFragment

                dialog.dismiss()
                // The phone inputs are read here, at click time, so the coroutine uses the values
                // that were present when the button was pressed.
                val viewModel = fragment.viewModel
                val socialLoginType = fragment.loginPresenter.loginManager.loginInfo.loginType()
                val phoneSignInCountryCode = fragment.mPhoneNumberInputPresenter.countryCode
                val phoneSignInCountryId = fragment.mPhoneNumberInputPresenter.countryId
                val phoneSignInPhoneNumber = fragment.mPhoneNumberInputPresenter.cellPhone

                when (socialLoginType) {
                    LoginType.PhoneSignIn -> {
                        // Because the flag is set before launch, the loading state shows even
                        // before the coroutine starts running.
                        viewModel.socialSignInLoadingState.value = true
                        viewModel.viewModelScope.launch {
                            viewModel.registerPhoneSignIn(
                                true,
                                null,
                                phoneSignInCountryCode,
                                phoneSignInCountryId,
                                phoneSignInPhoneNumber
                            )
                        }
                    }
                    LoginType.SocialSignIn -> {
                        viewModel.socialSignInLoadingState.value = true
                        // Both branches pass the same phone fields; only the view model method
                        // differs.
                        viewModel.viewModelScope.launch {
                            viewModel.registerSocialSignIn(
                                true,
                                null,
                                phoneSignInCountryCode,
                                phoneSignInCountryId,
                                phoneSignInPhoneNumber
                            )
                        }
                    }
                    else -> {
                        Log.e(
                            "ShopApp",
                            "Here is for social sign in only."
                        )
                    }
                }
            }
        }
    }
}
