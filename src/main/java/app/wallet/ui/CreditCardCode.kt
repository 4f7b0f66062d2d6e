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
) {
    /** The form PaymentMethodsFetcher builds it in: the expiry date before the masked digits; a blocked card can't pay. */
    constructor(id: String, creditCardType: CardType?, expDate: String, isDefault: Boolean, last4Digits: String, hasX: Boolean, isBlocked: Boolean) :
        this(id, creditCardType, "", isDefault, expDate, last4Digits, hasX, isBlocked)

    val id: String get() = uuid
    val isDisabled: Boolean get() = isExpired
}
