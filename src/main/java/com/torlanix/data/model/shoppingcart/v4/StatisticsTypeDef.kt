package com.torlanix.data.model.shoppingcart.v4

/** A checkout pay type, by the name the order info gives it ("CreditCard", "PXPay", ...). */
enum class StatisticsTypeDef {
    CreditCard, BoCPay, PXPay, PXPayPlus;

    companion object {
        @JvmStatic
        fun from(type: String?): StatisticsTypeDef? = entries.firstOrNull { it.name == type }
    }
}
