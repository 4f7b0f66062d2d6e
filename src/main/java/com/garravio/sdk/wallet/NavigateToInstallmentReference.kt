/*
 * Function object that opens an InstallmentFragment for a card item, passing its cardId under the
 * bundle key param1, on the back stack.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import app.wallet.ui.CreditCardManageItemData
import app.wallet.ui.DialogHelper
import app.wallet.ui.FragmentTransactionMode

class NavigateToInstallmentReference(private val receiver: CreditCardManageFragment) : (CreditCardManageItemData) -> Unit {
    override fun invoke(p1: CreditCardManageItemData) {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        val activity = receiver.requireActivity()
        val fragment = InstallmentFragment()
        val bundle = Bundle()
        bundle.putString("param1", p1.cardId)
        DialogHelper.showFragment(activity, fragment, bundle, FragmentTransactionMode.AddStack)
    }
}
