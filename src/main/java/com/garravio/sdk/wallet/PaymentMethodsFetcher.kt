/*
 * Loads the saved payment methods for one pay type and writes them into the view model's
 * offline-payment state. The repository's flow goes through the view model's collectFlow. Request
 * errors and exceptions both become a fatal system error. On success, cards of the requested type
 * are mapped to UI models, a current card index is chosen, the state is copied with the new list,
 * and then a pay code is generated. Because the class implements a suspend function of
 * CoroutineScope, an instance can be passed wherever such a block is expected; both invoke
 * overloads just call fetch.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType
import app.wallet.ui.CreditCardCode
import app.wallet.ui.StoredCardCode
import kotlinx.coroutines.CoroutineScope

class PaymentMethodsFetcher(
    private val viewModel: PayOfflineViewModel,
    private val payType: PayType,
    private val selectedId: Int?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, so this runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = fetch()

    suspend operator fun invoke() = fetch()

    suspend fun fetch() = viewModel.collectFlow(
        viewModel.repo.fetchPaymentMethods(
            token = viewModel.accessToken,
            merchantCode = viewModel.user.userId,
            payTypeToDisplay = payType.name,
            defaultMethod = "transaction",
        ),
        onError = {
            // every error code of this request is treated as fatal
            viewModel.payErrorLive.value = PayOfflineError.SystemFatalError
        },
        onException = {
            viewModel.payErrorLive.value = PayOfflineError.SystemFatalError
        },
        onFinished = {
            viewModel.isLoading.value = false
        }
    ) { data: PaymentMethodsResponse ->
        viewModel.isLoading.value = false
        // This throws a NullPointerException when both the current state and the initial state are
        // null.
        val payState = (viewModel.state.value ?: viewModel.initialState)!!

        when (payType) {
            PayType.StoredValue -> {
                // Only cards that PayType.from maps to StoredValue are kept. If details are not a
                // CardTransactionType, the card is still kept, with empty strings, amount 0 and a
                // currency from a null code.
                val storedValueCards = data.cards
                    .mapNotNull { card ->
                        val payType = PayType.from(card.type)
                        if (payType == PayType.StoredValue) {
                            val details = card.details as? CardTransactionType
                            StoredCardCode(
                                uuid = card.internalId,
                                cardNumber = details?.accountNumberMasked.orEmpty(),
                                imageUrl = details?.issuerImage.orEmpty(),
                                isDefault = card.isDefault,
                                amount = details?.amount ?: 0,
                                currency = Currency.fromCode(details?.currencyCode),
                            )
                        } else null
                    }

                // keep the requested card only if it still exists, otherwise fall back to the default one
                val currentCardIndex = selectedId
                    ?.takeIf { it in storedValueCards.indices }
                    ?: storedValueCards.findIndex { it.isDefault }

                // selectedId is checked as a list index: with 2 cards, 1 is kept, while 2 or null
                // falls back to the default card. The list is applied only if a storedValue
                // section already exists; otherwise it stays null.
                viewModel.state.value = payState.copy(
                    type = payType,
                    storedValue = payState.storedValue
                        ?.copy(
                            cards = storedValueCards,
                            currentCardIndex = currentCardIndex,
                        )
                )
            }
            PayType.CreditCard -> {
                val creditCards = data.cards
                    .mapNotNull { response ->
                        val payType = PayType.from(response.type)
                        // Unlike stored-value cards, a credit card whose details are not
                        // CreditCardDetails is dropped. The suffix "1234" becomes "****1234" and
                        // then "* * * * 1 2 3 4". padStart leaves suffixes of 8 or more characters
                        // unchanged.
                        if (payType == PayType.CreditCard) {
                            (response.details as? CreditCardDetails)?.let { details ->
                                CreditCardCode(
                                    id = response.internalId,
                                    creditCardType = CreditCardType.fromCode(details.creditCardKindCode),
                                    expDate = details.expDate,
                                    isDefault = response.isDefault,
                                    last4Digits = details.accountNumberSuffix
                                        .padStart(8, '*')
                                        .toList()
                                        .joinToString(" ")
                                ,
                                    hasX = details.hasX,
                                    isBlocked = response.isBlocked,
                                )
                            }
                        } else null
                    }

                // selectedId is not consulted here; the index always comes from the default flag.
                val currentCardIndex = creditCards.findIndex { it.isDefault }

                viewModel.state.value = payState.copy(
                    type = payType,
                    creditCard = payState.creditCard
                        ?.copy(
                            cards = creditCards,
                            currentCardIndex = currentCardIndex,

                            )
                )
            }
            else -> {}
        }

        // This runs after the state update, so it sees the new card list.
        viewModel.generatePayCode()
    }
}
