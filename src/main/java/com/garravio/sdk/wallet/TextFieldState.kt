package com.garravio.sdk.wallet

/** How the add-card page's card entry call ended badly: an error answer ([fromCode]) or a failure. */
enum class TextFieldState {
    SystemTempError, SystemFatalError;

    companion object {
        /** Every error answer's code is a temporary error. */
        fun fromCode(code: String): TextFieldState = SystemTempError
    }
}
