package com.garravio.sdk.wallet

/** A transaction's status ("status" of GET transactions). */
enum class TransactionStatus {
    Success, Fail, Cancel, Pending, PaymentSuccessful;

    companion object {
        fun fromCode(code: String?): TransactionStatus? = values().firstOrNull { it.name.equals(code, true) }
    }
}
