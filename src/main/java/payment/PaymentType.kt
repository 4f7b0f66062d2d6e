package payment

/** Third-party payment apps, by their link protocol. */
enum class PaymentType(val protocol: String) {
    BoCPay("bocpay"),
    PXPay("pxpay"),
    Unknown("");

    companion object {
        @JvmStatic
        fun from(protocol: String?): PaymentType = entries.firstOrNull { it.protocol.isNotEmpty() && it.protocol.equals(protocol, ignoreCase = true) } ?: Unknown

        /** The app of a checkout pay type, or null when it is no app's. */
        @JvmStatic
        fun from(type: com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef): PaymentType? = entries.firstOrNull { it.name == type.name }
    }
}
