/*
 * Card brands, looked up by the code of a card's kind.
 */
package com.garravio.sdk.wallet

/** A credit card's kind ("creditCardKindCode"). */
enum class CardType {
    VISA, MASTER, JCB, AMEX, UNIONPAY;

    companion object {
        /**
         * Matches names ignoring case; returns null for null or unknown codes.
         */
        fun fromCode(code: String?): CardType? = values().firstOrNull { it.name.equals(code, true) }
    }
}

typealias CreditCardType = CardType
