/*
 * Runs the add-card step from the verify screen, choosing what to show from the card list in the
 * shared settings.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import app.wallet.ui.FragmentTransactionMode
import app.wallet.ui.navigateTo
import dialogs.showSafely

class AddCardAction2(private val verifyAction: VerifyAction) : () -> Unit {
    override fun invoke() {
        val currentCards = verifyAction.viewModel.value.settings.value?.cardSetting
        // If there are saved cards, a coupon-product dialog is shown; null settings, a null card
        // list or an empty list all navigate to the result screen instead.
        currentCards?.cards?.takeIf { it.isNotEmpty() }?.let {
            CouponProductView().showSafely(verifyAction.requireActivity().supportFragmentManager, "add.credit.card")
        } ?: verifyAction.requireActivity().navigateTo(WalletActivityResult2(), Bundle().apply {
            putString("param3", verifyAction.viewModel.value.addCardParam())
        }, FragmentTransactionMode.AddStack)
    }
}
