/*
 * Maps the code in an error's detail to a text field state and stores the result in the owner's
 * fieldState.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.TextFieldState

internal class ForwardedValueLambda(val owner: WalletHomeViewModel, val mapper: (String) -> TextFieldState) : (ErrorData) -> Unit {
    override fun invoke(p1: ErrorData) {
        owner.fieldState.setValue(mapper(p1.detail.code))
    }
}
