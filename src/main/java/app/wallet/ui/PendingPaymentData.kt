/*
 * Holds one pending payment's details plus its amount formatted for its currency.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Currency
import com.garravio.sdk.wallet.formatCurrency

internal data class PendingPaymentData(
    val expiryDisplayDate: String,
    val expiryMillis: Long,
    val currency: Currency,
    val amount: Int,
    val tradeId: String,
    val status: String,
    val redirectUrl: String?,
) {
    /**
     * Computed at construction, so copy() reruns it with the new amount and currency.
     */
    val formattedAmount: String = formatCurrency(amount, currency)
}
