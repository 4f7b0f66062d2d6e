/*
 * Immutable snapshot of the offline pay screen that defaults to stored value with no code, image
 * or countdown; changes are made with copy.
 */
package app.wallet.ui

import androidx.compose.ui.graphics.ImageBitmap
import com.garravio.sdk.wallet.data.paytype.PayType

data class PayOfflineState(
    val type: PayType = PayType.StoredValue,
    val payCode: String? = null,
    val payImage: ImageBitmap? = null,
    val countdown: String? = null,
    val canRegeneratePayCode: Boolean = false,
    val storedValue: PayOfflineStoredValueState? = null,
    val creditCard: CreditCardState? = null
)
