package shipping

/** The pay and shipping types a sale-page list can be filtered by. */
data class PayAndShippingType(val payTypes: List<String> = emptyList(), val shippingTypes: List<String> = emptyList())
