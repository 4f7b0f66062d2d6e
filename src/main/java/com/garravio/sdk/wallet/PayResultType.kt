package com.garravio.sdk.wallet

/** How a payment ended, as its result dialog tells. */
enum class PayResultType { IllegalUser, TokenAbandoned, TokenUnauthorized, DuplicatedLogin, PayResultError, SystemError, Cancel }
