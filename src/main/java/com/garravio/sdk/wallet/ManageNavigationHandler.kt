/*
 * Maps each navigation request from the manage screen to a page. For each case it pushes a
 * fragment onto the back stack with DialogHelper.showFragment, opens a routed wallet section with
 * DialogHelper.openPage, or shows a bottom sheet. It keeps only the owning ManageFragment, and
 * reads that fragment's activity and view model on each call. Types without a branch fall into the
 * empty else and do nothing.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import app.wallet.ui.DialogHelper
import app.wallet.ui.FragmentTransactionMode
import app.wallet.ui.ManageNavigateType
import app.wallet.ui.WalletSection
import bottomsheet.BottomSheetHelper

class ManageNavigationHandler(private val fragment: ManageFragment) : (ManageNavigateType) -> Unit {

    /**
     * Every branch calls requireActivity on the fragment, so invoking this while the fragment is
     * detached throws IllegalStateException instead of navigating.
     */
    override fun invoke(type: ManageNavigateType) {
        when (type) {
            ManageNavigateType.PayOffline -> {
                val activity = fragment.requireActivity()
                // Here PayOffline first opens the passcode page, which receives its next
                // destination as the string under "passcode.destination".
                val bundle = Bundle().apply { putString("passcode.destination", "PayOffline") }
                DialogHelper.showFragment(activity, PasscodeFragment(), bundle, FragmentTransactionMode.AddStack)
            }
            ManageNavigateType.TradesHistory -> {
                val activity = fragment.requireActivity()
                DialogHelper.openPage(
                    activity,
                    RedirectType.Redirect,
                    WalletSection.TradesHistory.route(EntrySource.Manage)
                )
            }
            ManageNavigateType.Settings -> {
                val activity = fragment.requireActivity()
                DialogHelper.showFragment(activity, SettingsFragment2(), null, FragmentTransactionMode.AddStack)
            }
            ManageNavigateType.MemberCards -> {
                val activity = fragment.requireActivity()
                DialogHelper.openPage(
                    activity,
                    RedirectType.Redirect,
                    WalletSection.MemberCards.route(EntrySource.Manage)
                )
            }
            ManageNavigateType.CreditCardManage -> {
                val activity = fragment.requireActivity()
                DialogHelper.showFragment(activity, CreditCardManageFragment(), null, FragmentTransactionMode.AddStack)
            }
            ManageNavigateType.AddCreditCard -> {
                val viewModel = fragment.viewModel
                // A null account, null creditCardInfo or null cards list all count as no cards,
                // because the safe-call chain gives null and isNullOrEmpty treats null as empty;
                // an account not yet loaded therefore leads to the add card page.
                val cards = viewModel.account.value?.creditCardInfo?.cards
                // With existing cards a bottom sheet is shown, otherwise the add card page opens directly
                if (!cards.isNullOrEmpty()) {
                    val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                    BottomSheetHelper.show(AddCardBottomSheet(), supportFragmentManager, "add.card.bottom.sheet")
                } else {
                    val activity = fragment.requireActivity()
                    val bundle = Bundle()
                    // The add card page receives the view model's addCardParam() value under the
                    // key "param3".
                    bundle.putString("param3", viewModel.addCardParam())
                    DialogHelper.showFragment(activity, AddCreditCardFragment(), bundle, FragmentTransactionMode.AddStack)
                }
            }
            else -> {}
        }
    }
}
