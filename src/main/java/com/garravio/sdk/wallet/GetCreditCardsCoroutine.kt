/*
 * Fetches the customer's credit cards and turns them into items for the manage screen. The
 * repository result goes through observeResult. On success a fresh list is built that keeps only
 * cards whose pay type parses to CreditCard and whose amount is a CardAmount, and then loading is
 * cleared.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.Callbacks
import app.wallet.ui.CreditCardManageItem
import app.wallet.ui.CreditCardManageViewModel
import com.garravio.sdk.wallet.data.paytype.PayType

suspend fun CreditCardManageViewModel.getCreditCards() {
    this.observeResult(
        this.repository.fetchCreditCards(this.token, session.customerId, "CreditCard"), {}, Callbacks
    ) { cardsResponse ->
            this.creditCardItems.value = ArrayList<CreditCardManageItem>().also { items ->
                cardsResponse.cards.forEach { card ->
                    when (PayType.fromString(card.payType)) {
                        // Cards of any other pay type or amount shape map to null and are skipped
                        // by the let below, so the list can be shorter than the response. With
                        // firstDigits 4111 and lastDigits 1234, the digits become 4111****
                        // followed by ****1234, which is 16 characters. A part longer than 8
                        // characters is not cut.
                        PayType.CreditCard -> when(val amount = card.amount){
                            is CardAmount -> CreditCardManageItem(
                                id = card.id,
                                title = amount.label,
                                bankName = amount.bank?.name,
                                isDefault = card.isDefault,
                                isExpired = card.isExpired,
                                // masked number: first digits padded on the right, last digits padded on the left
                                creditCardDigits = amount.firstDigits.padEnd(8, '*').toMutableList() +
                                    amount.lastDigits.padStart(8, '*').toMutableList(),
                                brand = amount.brand,
                                primary = amount.isPrimary
                            )

                            else -> null
                        }

                        else -> null
                    }?.let { items.add(it) }
                }
            }
            // Loading is cleared only after the new list has been assigned in this success
            // handler.
            this.isLoading.value = false
        }
}
