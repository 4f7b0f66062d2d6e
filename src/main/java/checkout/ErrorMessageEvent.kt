package checkout

/** An error message the quick checkout shows (payment refused with API7002). */
data class ErrorMessageEvent(val message: String)
