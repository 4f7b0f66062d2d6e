package com.garravio.sdk.wallet.data.paytype

/** A payment method's kind (its "payType"). */
enum class PayType {
    StoredValue, CreditCard;

    companion object {
        /** The kind named [code], null for one the wallet does not know. */
        fun fromCode(code: String?): PayType? = values().firstOrNull { it.name.equals(code, true) }
        fun fromString(code: String?) = fromCode(code)
        fun from(code: String?) = fromCode(code)
    }
}

typealias PayType2 = PayType
