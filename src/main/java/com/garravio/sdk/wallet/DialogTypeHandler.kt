/*
 * A function object that passes each DialogType it receives to DialogHelper, which shows it on the
 * wrapped activity.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.DialogHelper
import app.wallet.ui.DialogType

class DialogTypeHandler(private val activity: WalletActivity) : (DialogType) -> Unit {
    override fun invoke(dialogType: DialogType) {
        DialogHelper.showDialog(activity, dialogType)
    }
}
