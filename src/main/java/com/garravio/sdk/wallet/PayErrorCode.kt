package com.garravio.sdk.wallet

/** Why a payment failed. */
enum class PayErrorCode { SystemError }
