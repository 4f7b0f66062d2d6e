/*
 * Lists the reasons a payment can fail.
 */
package com.garravio.sdk.wallet

/** Why a payment failed. */
enum class PayErrorCode {
    SystemError, SystemFatalError, MethodNotFound, TransactionExist, GrantIncorrect,
    InvalidNumberOfInstallments, NumberOfInstallmentsNotSupport
}

/**
 * PayError names the same enum.
 */
typealias PayError = PayErrorCode
