/*
 * Dispatches a view click by mode. Mode 0 cancels photo editing, mode 1 opens a link item's link,
 * mode 2 requests a new login checksum, mode 3 forwards the click to a product card list view, and
 * any other mode shows a wallet verification dialog.
 */
package app.photoedit.listener

import android.view.View
import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.productcard.view.ProductCardListView
import com.garravio.sdk.wallet.WalletVerifyConfig
import com.garravio.sdk.wallet.WalletVerifyFragment
import com.garravio.sdk.wallet.WalletVerifyListener
import dialoghelper.DialogHelper
import keyboard.KeyboardHelper
import kotlinx.coroutines.launch
import linkitem.LinkItemView
import navigator.Navigator

class ViewClickDispatcher(
        private val target: Any,
        private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                target as PhotoEditActivity
                target.handleAction(PhotoEditActivity.Action.Cancel)
            }
            1 -> {
                target as LinkItemView
                Navigator.open(target.data.link, target.context)
            }
            2 -> {
                target as LoginChecksumFragment
                // The keyboard, error message and countdown are reset first, so only the loading
                // state shows while the new checksum is requested in the presenter's scope.
                KeyboardHelper.hideKeyboard(target.getHostActivity(), target.mEtChecksum)
                val presenter = target.presenter
                presenter.apply {
                    view.let {
                        it.hideErrorMessage()
                        it.showLoading()
                        countdown.timer?.cancel()
                    }
                    scope.launch {
                        requestChecksum(true)
                    }
                }
            }
            3 -> {
                target as ProductCardListView
                target.performClick()
            }
            else -> {
                target as WalletVerifyFragment
                val config = WalletVerifyConfig().apply { showCloseButton = true }
                // The listener gets the same config it is attached to. The dialog opens on the
                // hosting activity's fragment manager under the tag wallet.verify.
                config.listener = WalletVerifyListener(config)
                DialogHelper.show(config, target.requireActivity().supportFragmentManager, "wallet.verify")
            }
        }
    }

}
