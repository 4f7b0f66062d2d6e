package payment

/** Third-party payment apps, by their link protocol. */
enum class PaymentType(val protocol: String) {
    BoCPay("bocpay"),
    PXPay("pxpay"),
    Unknown("");

    companion object {
        @JvmStatic
        fun from(protocol: String?): PaymentType = entries.firstOrNull { it.protocol.isNotEmpty() && it.protocol.equals(protocol, ignoreCase = true) } ?: Unknown
    }
}
