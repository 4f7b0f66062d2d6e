package com.garravio.sdk.wallet

/** The wallet user's payment methods by kind, as the manage page reads them. */
data class WalletAccount(val creditCardInfo: CreditCardInfo?)

/** The wallet user's credit cards. */
data class CreditCardInfo(val cards: List<PaymentMethodCard>)
