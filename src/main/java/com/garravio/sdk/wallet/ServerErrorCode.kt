package com.garravio.sdk.wallet

/** The wallet backend's error codes (an error body's "code"), one enum under the names its callers use. */
enum class ServerErrorCode {
    TokenUnauthorized, TokenAbandoned, DuplicatedLoginDetected,
    ChannelIncorrect, ChannelInvalid, TypeIncorrect, UserStatusIncorrect,
    VerifiedCodeIncorrect, VerifiedCodeInvalid, VerifiedCodeRestricted, VerifiedCodeTempRestricted, ConsecutiveLoginAttemptFail,
    PasscodeIncorrect, PasscodeInvalid, PasscodeConfirmedIncorrect,
    GrantIncorrect, MethodNotFound, NotFound, TransactionExist, TransactionTypeUnsupported,
    InvalidNumberOfInstallments, NumberOfInstallmentsNotSupport, DepositLimitExceeded, SystemError;

    companion object {
        /** The code's value, null for a code the SDK does not know. */
        fun fromCode(code: String?): ServerErrorCode? = values().firstOrNull { it.name.equals(code, true) }
        fun fromString(code: String?) = fromCode(code)
        fun from(code: String?) = fromCode(code)
    }
}

typealias ErrorCode = ServerErrorCode
typealias RecommendationsErrorCode = ServerErrorCode
