package checkout

/** A promotion note of the quick checkout's order. */
data class PromotionMessage(val message: String)
