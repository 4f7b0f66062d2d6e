package wallet.launcher

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.torlanix.module.login.LoginMainActivity

/**
 * Opens the login screen for the wallet page of URL [createIntent]'s input; when the login screen
 * closes, that page is the pending navigation (WalletLauncher.handlePendingNavigation opens it once
 * the member is logged in). The login screen sets no result, so the URL is kept here.
 */
open class RankingsContract(private val coupon: Boolean = false) : ActivityResultContract<String, PendingNavigation?>() {
    private var url: String? = null

    override fun createIntent(context: Context, input: String): Intent {
        url = input
        return Intent(context, LoginMainActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PendingNavigation? = url?.let { PendingNavigation(it, true, coupon) }
}
