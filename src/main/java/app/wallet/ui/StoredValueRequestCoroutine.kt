/*
 * Sends a stored-value request through the repository's API, packing amount, card number, CVV,
 * note and expiry into an AmountModel, with the expiry wrapped in a GrantCode.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.AmountModel
import com.garravio.sdk.wallet.GrantCode

internal class StoredValueRequestCoroutine (
    private val repo: WalletRepo,
    val requestId:  String,
    val phone:  String,
    val gmid:  String?,
    val amountValue:  String,
    val cardNo:  String?,
    val cvv:String,
    val note: String,
    val expiry: String
)
{
    suspend fun storedValue() =
        repo.serviceProvider.api().storedValue(requestId, phone, gmid, AmountModel(amountValue,cardNo,cvv,note,
            GrantCode(expiry)
        ))
}
