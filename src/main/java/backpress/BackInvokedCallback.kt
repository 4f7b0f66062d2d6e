package backpress

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher

/**
 * A back-press callback that hands itself to [onBackInvoked]; to let the press go on, the handler
 * disables it and calls [dispatcher] again.
 */
class BackInvokedCallback(
    val dispatcher: OnBackPressedDispatcher,
    private val onBackInvoked: (BackInvokedCallback) -> Unit,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = onBackInvoked(this)
}
