package app.wallet.ui

import com.garravio.sdk.wallet.CardType

/**
 * Credit card payment code item, with the code split into two halves.
 */
data class CreditCardCode(
    val uuid: String,
    val cardType: CardType?,
    val bank: String,
    val isDefault: Boolean,
    val firstHalf: String,
    val secondHalf: String,
    val isExpired: Boolean,
)
