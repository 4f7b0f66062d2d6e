package com.garravio.sdk.wallet

import app.wallet.ui.BaseModel
import java.time.YearMonth

/** A card's issuing bank. */
data class CardBank(val name: String)

/** A credit card's details as the card list reads them: its label, bank, first and last digits, brand, and whether it is the primary one. */
data class CardAmount(
    val label: String,
    val bank: CardBank?,
    val firstDigits: String,
    val lastDigits: String,
    val brand: String,
    val isPrimary: Boolean
)

/** One payment method as the card list reads it: [amount] holds a credit card's details (CardAmount). */
data class CreditCardEntry(val id: String, val payType: String, val amount: Any?, val isDefault: Boolean, val isExpired: Boolean) {
    companion object {
        /** Reads a payment method's details (creditCardKindCode, firstSix, lastFour, bank, expDate "MM/YY"). */
        fun from(card: PaymentMethodCard, now: YearMonth = YearMonth.now()): CreditCardEntry {
            val details = app.wallet.ui.PayOfflineRepository.moshi.adapter(Any::class.java).toJsonValue(card.details) as? Map<*, *>
            val brand = details?.get("creditCardKindCode")?.toString()
            val amount = if (brand == null) null else CardAmount(
                label = brand,
                bank = (details["bank"] as? String)?.let { CardBank(it) },
                firstDigits = details["firstSix"]?.toString() ?: "",
                lastDigits = details["lastFour"]?.toString() ?: "",
                brand = brand,
                isPrimary = card.isDefault
            )
            val expiry = (details?.get("expDate") as? String)?.split("/")?.takeIf { it.size == 2 }
                ?.let { YearMonth.of(2000 + it[1].toInt(), it[0].toInt()) }
            return CreditCardEntry(card.internalId, card.type, amount, card.isDefault, expiry != null && expiry.isBefore(now))
        }
    }
}

/** The user's payment methods of a kind, as the card list reads them. */
data class CreditCardsResponse(val cards: List<CreditCardEntry>) : BaseModel()
