/*
 * Zero-argument function that calls removeLast on the view model it was built with.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.PasscodeSettingViewModel

class RemoveLastReference2(private val receiver: PasscodeSettingViewModel<*>) : () -> Unit {
    override fun invoke() {
        receiver.removeLast()
    }
}
