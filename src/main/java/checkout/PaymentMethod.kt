package checkout

/** A payment app the quick checkout can hand over to: its pay type, package and link scheme. */
data class PaymentMethod(val id: String, val packageName: String, val scheme: String)
