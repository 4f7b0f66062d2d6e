package dialoghelper

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.garravio.sdk.wallet.WalletVerifyConfig
import com.garravio.sdk.wallet.WalletVerifyFragment

/** Shows the wallet's verify page over the screen, under [tag], as [config] sets it. */
object DialogHelper {
    @JvmStatic
    fun show(config: WalletVerifyConfig, fragmentManager: FragmentManager, tag: String) {
        val page = WalletVerifyFragment().apply { arguments = bundleOf("verify.closeButton" to config.showCloseButton) }
        fragmentManager.beginTransaction().add(android.R.id.content, page, tag).addToBackStack(tag).commit()
    }
}
