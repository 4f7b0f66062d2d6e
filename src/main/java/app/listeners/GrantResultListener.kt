/*
 * Handles a fragment result that carries a grant string, casting the owner to HostActivity and
 * passing the grant to its view model.
 */
package app.listeners

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.garravio.sdk.wallet.HostActivity
import com.garravio.sdk.wallet.PasscodeSettingErrorCode
import events.GrantEvents

class GrantResultListener(val owner: Any) : GrantEvents.Callback, FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val activity = owner as HostActivity
        val grant = result.getString("get.grant.result")
        // A result without the grant key changes nothing.
        if (grant != null) {
            val viewModel = activity.viewModelLazy.value as PasscodeSettingErrorCode
            viewModel.grant = grant
            // A submit that was waiting for the grant runs right after the grant is set and
            // onGrantChanged is called.
            viewModel.onGrantChanged()
            if (viewModel.isSubmitPending) {
                viewModel.submit()
            }
        }
    }
}
