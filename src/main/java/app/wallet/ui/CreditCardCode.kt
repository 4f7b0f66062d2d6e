package app.wallet.ui

import com.garravio.sdk.wallet.CardType

/**
 * Display model for one stored card code; only cardType may be null.
 */
data class CreditCardCode(
    /** Credit Card code uuid */
    val uuid: String,

    /** Credit Card type */
    val cardType: CardType?,

    /** Name of the bank */
    val bank: String,

    /** Code is the default code selected */
    val isDefault: Boolean,

    /** First half of the card number */
    val firstHalf: String,

    /** Second half of the card number */
    val secondHalf: String,

    /** Whether the code has an instalment entry */
    val hasInstalmentEntry: Boolean,

    /** Credit Card code is expired */
    val isExpired: Boolean
)
