/*
 * Launches WalletActivity for a result. createIntent copies the request's token, landing page and
 * verify and welcome flags into extras, adding a payment URL or stored-value id only for those
 * request kinds. parseResult reads three string extras back into a WalletResult.
 */
package app.wallet.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.garravio.sdk.wallet.WalletActivity

internal class WalletActivityContract : ActivityResultContract<LaunchRequest, WalletResult>() {

    override fun createIntent(context: Context, input: LaunchRequest): Intent {
        val intent = Intent(context, WalletActivity::class.java)
        intent.putExtra("walletMultiPass", input.token)
        intent.putExtra("walletLanding", input.page.landing)
        intent.putExtra("shouldWalletVerify", input.shouldVerify)
        intent.putExtra("shouldWalletWelcome", input.shouldWelcome)
        // Only a WalletUrlInfo with a non-empty payUrl adds the paymentUrl extra.
        val landingUrl = (input as? WalletUrlInfo)?.payUrl
        if (landingUrl?.isNotEmpty() == true) {
            intent.putExtra("paymentUrl", landingUrl)
        }
       if (input is StoredValueLaunchRequest) {
           // The id type travels as its name string.
           intent.putExtra("storedValueId",input.id)
           intent.putExtra("storedValueIdType",input.idType.name)
       }
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): WalletResult {
        // A null intent or a missing extra yields an empty string, and resultCode is ignored.
        val resultKey = intent?.getStringExtra("walletResultCode") ?: ""
        val redirectUrl = intent?.getStringExtra("walletRedirectUrl") ?: ""
        val errorMessage = intent?.getStringExtra("walletErrorMessage") ?: ""
        return WalletResult(resultKey, redirectUrl, errorMessage)
    }

}
