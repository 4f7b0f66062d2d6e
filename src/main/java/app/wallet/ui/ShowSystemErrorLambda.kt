/*
 * Callback that shows the system error pay result dialog on the given activity.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.PayResultType

private val ShowSystemErrorLambda : (FragmentActivity) -> Unit = { activity ->
    DialogHelper.showPayResult(activity, payResultType = PayResultType.SystemError)
}
